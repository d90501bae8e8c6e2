package android.support.v7.internal.a;

import android.content.Context;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

public class o extends android.support.v7.c.a_2 implements android.support.v7.internal.view.menu.h {
  private final Context context;

  private final MenuBuilder menu;

  private android.support.v7.c.b callback;

  private WeakReference<View> customView;

  final k a;

  public o(k actionBar, Context context, android.support.v7.c.b callback) {
    a = actionBar;
    this.context = context;
    this.callback = callback;
    menu = new MenuBuilder(context).a(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    menu.a(this);
  }

  @Override
  public MenuInflater a() {
    return new android.support.v7.internal.view.f(context);
  }

  @Override
  public void a(int resId) {
    b(a.j.getResources().getString(resId));
  }

  @Override
  public void a(MenuBuilder menu) {
    if (callback != null) {
      d();
      a.q.a();
    }
  }

  @Override
  public void a(View view) {
    a.q.setCustomView(view);
    // The view is held weakly, so i() returns null once it has been collected.
    customView = new WeakReference<>(view);
  }

  @Override
  public void a(CharSequence subtitle) {
    a.q.setSubtitle(subtitle);
  }

  @Override
  public void a(boolean titleOptional) {
    super.a(titleOptional);
    a.q.setTitleOptional(titleOptional);
  }

  @Override
  public boolean a(MenuBuilder menu, MenuItem item) {
    return callback != null && callback.a(this, item);
  }

  @Override
  public Menu b() {
    return menu;
  }

  @Override
  public void b(int resId) {
    a(a.j.getResources().getString(resId));
  }

  @Override
  public void b(CharSequence title) {
    a.q.setTitle(title);
  }

  @Override
  public void c() {
    // Only the mode currently stored in a.a may finish. A stale instance returns here and leaves
    // the shared state alone.
    if (a.a != this) {
      return;
    }
    // When k.b(...) is false, this mode and its callback are stored in a.b_3 and a.c rather than
    // calling callback.a(this) now.
    if (!k.b(a.D, a.E, false)) {
      a.b_3 = this;
      a.c = callback;
    } else {
      callback.a(this);
    }
    // Clearing callback turns the later menu callbacks into no-ops. a(MenuBuilder, MenuItem) then returns
    // false.
    callback = null;
    a.j(false);
    a.q.b();
    a.p.a().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    a.n.setHideOnContentScrollEnabled(a.d);
    a.a = null;
  }

  @Override
  public void d() {
    if (a.a != this) {
      return;
    }
    // g() and h() bracket the callback. The finally block makes h() run even if the callback
    // throws.
    menu.g();
    try {
      callback.b(this, menu);
    } finally {
      menu.h();
    }
  }

  /**
   * This does not check a.a. It requires callback to be non-null, so it must not run after c().
   */
  public boolean e() {
    menu.g();
    try {
      return callback.a(this, menu);
    } finally {
      menu.h();
    }
  }

  @Override
  public CharSequence f() {
    return a.q.getTitle();
  }

  @Override
  public CharSequence g() {
    return a.q.getSubtitle();
  }

  @Override
  public boolean h() {
    return a.q.d();
  }

  @Override
  public View i() {
    return customView != null ? customView.get() : null;
  }
}
