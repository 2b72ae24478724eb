/*
 * Robolectric tests that check the generated R class against the packaged resources: every
 * declared id maps back to its own type and name, the application points at the expected label and
 * theme, and sample resources load with fixed contents. All tests share one Application and its
 * Resources, set up when the test instance is built.
 */
package com.obravo.expo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application application = RuntimeEnvironment.getApplication();
  private final Resources resources = application.getResources();

  @Test
  public void everyIdResolvesToItsOwnTypeAndName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = field.getName();
        // Dots in entry names are turned into underscores because Java field names cannot contain
        // dots, so an entry "a.b" must match field a_b; the field name doubles as the failure
        // message.
        assertEquals(name, "com.obravo.expo:" + type.getSimpleName() + "/" + name,
            resources.getResourcePackageName(id) + ":" + resources.getResourceTypeName(id)
                + "/" + resources.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // This counts fields across all nested classes, so adding or removing any resource changes it.
    assertEquals(58, count);
  }

  @Test
  public void hostStartsTheApplicationWithItsLabelAndTheme() {
    assertEquals(R.string.app_name, application.getApplicationInfo().labelRes);
    assertEquals("expo",
        application.getApplicationInfo().loadLabel(application.getPackageManager()).toString());
    assertEquals(R.style.AppTheme, application.getApplicationInfo().theme);
    TypedArray window = application.getTheme().obtainStyledAttributes(
        application.getApplicationInfo().theme, new int[] {android.R.attr.windowBackground});
    // getResourceId checks that windowBackground references the color resource itself, not a
    // resolved color value.
    assertEquals(R.color.activityBackground, window.getResourceId(0, 0));
    window.recycle();
  }

  @Test
  public void valuesImagesAndRawFilesLoad() throws Exception {
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    Bitmap logo = BitmapFactory.decodeResource(resources, R.drawable.splashscreen_logo);
    assertEquals(1, logo.getWidth());
    try (InputStream keep = resources.openRawResource(R.raw.keep)) {
      // The raw file must match byte for byte, including the trailing newline.
      assertEquals("<resources/>\n", new String(keep.readAllBytes(), "UTF-8"));
    }
  }
}
