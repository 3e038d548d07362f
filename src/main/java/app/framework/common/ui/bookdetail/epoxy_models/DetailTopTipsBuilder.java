package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The builder calls of DetailTopTips_ that the controller chains. */
public interface DetailTopTipsBuilder {
  DetailTopTipsBuilder listener(Function0<Unit> listener);

  EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
