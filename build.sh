set -e
command -v aapt2 || { apt-get update -q && apt-get install -y aapt; }
mkdir -p target
mvn -q dependency:copy -Dartifact=org.robolectric:android-all:14-robolectric-10818077 -DoutputDirectory=target -Dmdep.stripVersion
awk '/class/{t=$(NF-1)} / = /{n=$4; if(t=="style")gsub("_",".",n); print "com.melrira.meutorneio:" t "/" n " = " substr($6,1,10)}' \
  src/main/java/com/melrira/meutorneio/R.java > target/ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/app.apk --manifest src/main/AndroidManifest.xml -I target/android-all.jar --stable-ids target/ids target/res.zip
mvn -B test
