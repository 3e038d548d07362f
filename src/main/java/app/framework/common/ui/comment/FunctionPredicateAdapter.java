package app.framework.common.ui.comment;

import app.framework.common.ui.profile.nickname.NickNameFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import resource.Resource;

/**
 * Wraps one BooleanCallback as both a Function and a Predicate. test unboxes the result, so a null
 * result throws NullPointerException and a non-Boolean result throws ClassCastException.
 */
public final class FunctionPredicateAdapter implements Function, Predicate {
   // 这是一个函数对象，接受一个输入值并返回结果
   public final Function1 function;

   // 构造函数，接受一个 BooleanCallback 函数对象
   public FunctionPredicateAdapter(Function1 function) {
      this.function = function;  // 将传入的 function 赋值给类的 function 字段
   }

   // 实现 Function 接口的 apply 方法
   @Override
   public Object apply(Object obj) {
      // 通过 m2_2.h 检查 function 是否为空，若为空则抛出异常
      Intrinsics.checkNotNullParameter(this.function, "$tmp0");

      // 调用 function 的 invoke 方法，并返回结果
      return (Resource) this.function.invoke(obj);
   }

   // 实现 Predicate 接口的 test 方法
   @Override
   public boolean test(Object obj) {
      int classInit = NickNameFragment.CLASS_INIT;
      // 通过 m2_2.h 检查 function 是否为空，若为空则抛出异常
      Intrinsics.checkNotNullParameter(this.function, "$tmp0");

      // 调用 function 的 invoke 方法，并将结果转换为 Boolean 类型
      return (Boolean) this.function.invoke(obj);
   }
}
