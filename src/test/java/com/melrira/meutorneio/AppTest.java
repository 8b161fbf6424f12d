/*
 * Checks the built APK against the generated R and BuildConfig constants by running aapt2 dump and
 * searching its text output for expected lines.
 */
package com.melrira.meutorneio;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class AppTest {
  /**
   * Returns only the tool's standard output, decoded with the default charset; it never waits for
   * the process to exit.
   */
  static String dump(String what) throws Exception {
    return new String(new ProcessBuilder("aapt2", "dump", what, "target/app.apk").start()
        .getInputStream().readAllBytes());
  }

  @Test
  public void everyIdInRNamesItsResource() throws Exception {
    String out = dump("resources");
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field f : type.getFields()) {
        String name = type.getSimpleName() + "/" + f.getName();
        // Style field names use underscores where resource names use dots, so a field Foo_Bar is
        // looked up as style/Foo.Bar.
        if (type == R.style.class) name = name.replace('_', '.');
        // The trailing newline stops a name from matching a longer name that starts with it.
        String line = String.format("resource 0x%08x %s\n", f.getInt(null), name);
        assertTrue(line, out.contains(line));
      }
    }
  }

  @Test
  public void apkCarriesBuildConfig() throws Exception {
    assertTrue(dump("badging").contains(String.format("package: name='%s' versionCode='%d' versionName='%s'",
        BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)));
  }
}
