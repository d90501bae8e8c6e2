// Stand-in for the support library (see README): the action bar that its action mode o uses.
package android.support.v7.internal.a;

import android.content.Context;
import android.support.v7.c.a_2;
import android.support.v7.c.b;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.android.internal.widget.ActionBarContextView;
import com.android.internal.widget.ActionBarOverlayLayout;

public class k {
  final Context j;
  final ContextView q;
  final DecorToolbar p;
  final ActionBarOverlayLayout n;
  boolean D;
  boolean E;
  boolean d;
  o a;
  o b_3;
  b c;

  /**
   * Builds new, unattached views from the context alone, unlike the support library's action bar,
   * which takes its views from the activity's window layout.
   */
  public k(Context context) {
    j = context;
    q = new ContextView(context);
    p = new DecorToolbar(new Toolbar(context));
    n = new ActionBarOverlayLayout(context);
    q.setVisibility(View.GONE);
  }

  static boolean b(boolean hiddenByApp, boolean hiddenBySystem, boolean showingForMode) {
    return showingForMode || !(hiddenByApp || hiddenBySystem);
  }

  public void b() {
    D = true;
    p.a().setVisibility(View.GONE);
  }

  void j(boolean toActionMode) {
    q.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
    if (!toActionMode && b_3 != null) {
      c.a(b_3);
      b_3 = null;
      c = null;
    }
  }

  public a_2 a(b callback) {
    if (a != null) {
      a.c();
    }
    o mode = new o(this, j, callback);
    if (!mode.e()) {
      return null;
    }
    a = mode;
    mode.d();
    j(true);
    return mode;
  }

  static class ContextView extends ActionBarContextView {
    ContextView(Context context) {
      super(context);
    }

    void a() {
      showOverflowMenu();
    }

    void b() {
      closeMode();
    }

    boolean d() {
      return isTitleOptional();
    }
  }

  static class DecorToolbar {
    private final ViewGroup group;

    DecorToolbar(ViewGroup group) {
      this.group = group;
    }

    ViewGroup a() {
      return group;
    }
  }
}
