// Stand-in for the support library (see README).
package android.support.v7.c;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class a_2 {
  public abstract MenuInflater a();

  public abstract void a(int resId);

  public abstract void a(View view);

  public abstract void a(CharSequence subtitle);

  public void a(boolean titleOptional) {
  }

  public abstract Menu b();

  public abstract void b(int resId);

  public abstract void b(CharSequence title);

  public abstract void c();

  public abstract void d();

  public abstract CharSequence f();

  public abstract CharSequence g();

  public abstract boolean h();

  public abstract View i();
}
