package android.support.v7.internal.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity;
import android.support.v7.c.a_2;
import android.support.v7.c.b;
import android.view.Menu;
import android.view.MenuItem;

import cn.quadetra.youaitc.AlbumActivity;
import cn.quadetra.youaitca.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionModeTest {
  private final List<String> calls = new ArrayList<>();
  private k bar;

  private final b callback = new b() {
    @Override
    public boolean a(a_2 mode, Menu menu) {
      calls.add("create");
      menu.add(0, 7, 0, "delete");
      return true;
    }

    @Override
    public boolean b(a_2 mode, Menu menu) {
      calls.add("prepare");
      return true;
    }

    @Override
    public boolean a(a_2 mode, MenuItem item) {
      calls.add("click " + item.getItemId());
      return true;
    }

    @Override
    public void a(a_2 mode) {
      calls.add(bar.b_3 == mode ? "deferred destroy" : "destroy");
    }
  };

  @Test
  public void modeOnAShowingBar() {
    bar = Robolectric.setupActivity(ActionBarActivity.class).getSupportActionBar();
    o mode = (o) bar.a(callback);
    assertSame(mode, bar.a);
    mode.b("title");
    mode.a("subtitle");
    assertEquals("title|subtitle", mode.f() + "|" + mode.g());
    mode.a(R.string.crop);
    mode.b(R.string.cancel);
    assertEquals("裁剪|取消", mode.f() + "|" + mode.g());
    assertTrue(mode.b().performIdentifierAction(7, 0));
    mode.d();
    mode.c();
    assertFalse(mode.b().performIdentifierAction(7, 0));
    assertNull(bar.a);
    assertEquals("[create, prepare, click 7, prepare, destroy]", calls.toString());
  }

  @Test
  public void finishOnAHiddenBarIsDeferredAndAStaleModeIsIgnored() {
    bar = Robolectric.setupActivity(AlbumActivity.class).getSupportActionBar();
    a_2 first = bar.a(callback);
    a_2 second = bar.a(callback);
    assertEquals("[create, prepare, deferred destroy, create, prepare]", calls.toString());
    first.c();
    first.d();
    assertSame(second, bar.a);
    second.c();
    assertNull(bar.b_3);
    assertNull(bar.c);
    assertEquals("[create, prepare, deferred destroy, create, prepare, deferred destroy]", calls.toString());
  }
}
