/*
 * Drives the action bar k and its modes from outside, with every callback appending to calls, so a
 * single string checks the order of create, prepare, item clicks and destroy. A destroy is tagged
 * deferred when bar.b_3 still holds the mode at that moment, as it does when k.j(false) delivers
 * the destroy.
 */
package android.support.v7.internal.a;

import static org.junit.Assert.*;

import android.support.v7.app.ActionBarActivity;
import android.support.v7.c.a_2;
import android.support.v7.c.b;
import android.view.Menu;
import android.view.MenuItem;

import cn.quadetra.youaitc.AlbumActivity;
import cn.quadetra.youaitca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionModeTest {
  private String calls = "";
  private k bar;

  private final b callback = new b() {
    public boolean a(a_2 mode, Menu menu) {
      calls += "create ";
      // Item id 7 is the one performIdentifierAction looks up below.
      menu.add(0, 7, 0, "delete");
      return true;
    }

    public boolean b(a_2 mode, Menu menu) {
      calls += "prepare ";
      return true;
    }

    public boolean a(a_2 mode, MenuItem item) {
      calls += "click" + item.getItemId() + " ";
      return true;
    }

    public void a(a_2 mode) {
      calls += bar.b_3 == mode ? "deferred-destroy " : "destroy ";
    }
  };

  @Test
  public void modeOnAShowingBar() {
    bar = Robolectric.setupActivity(ActionBarActivity.class).getSupportActionBar();
    // The cast relies on k.a building an o.
    o mode = (o) bar.a(callback);
    assertSame(mode, bar.a);
    mode.b("title");
    mode.a("subtitle");
    assertEquals("title|subtitle", mode.f() + "|" + mode.g());
    // The resource ids are expected to resolve to the same strings the assertion below spells out.
    mode.a(R.string.crop);
    mode.b(R.string.cancel);
    assertEquals("裁剪|取消", mode.f() + "|" + mode.g());
    assertTrue(mode.b().performIdentifierAction(7, 0));
    mode.d();
    mode.c();
    // Once the mode is finished, its menu no longer runs item 7 and the callback is not called
    // again.
    assertFalse(mode.b().performIdentifierAction(7, 0));
    assertNull(bar.a);
    // Finishing on this bar gives a plain destroy, not the deferred one.
    assertEquals("create prepare click7 prepare destroy ", calls);
  }

  @Test
  public void finishOnAHiddenBarIsDeferredAndAStaleModeIsIgnored() {
    bar = Robolectric.setupActivity(AlbumActivity.class).getSupportActionBar();
    a_2 first = bar.a(callback);
    a_2 second = bar.a(callback);
    // first was already finished when second began, because k.a finishes the current mode before
    // building a new one; calling c and d on the stale first mode adds nothing to calls.
    first.c();
    first.d();
    assertSame(second, bar.a);
    second.c();
    // k.j(false) clears c after delivering the destroy.
    assertNull(bar.c);
    assertEquals("create prepare deferred-destroy create prepare deferred-destroy ", calls);
  }
}
