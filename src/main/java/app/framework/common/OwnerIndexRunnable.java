/*
 * Runs as an RxJava Action that reports a fixed index to the owning PageController's listener;
 * owner and index are captured once at construction.
 */
package app.framework.common;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class OwnerIndexRunnable implements Action {
   public final PageController owner;
   public final int index;

   public OwnerIndexRunnable(PageController owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void run() {
      PageController owner = this.owner;
      int index = this.index;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      owner.listener.onIndexChanged(index);
   }
}
