/*
 * Turns the checked button of the font radio group into a TextFontType and reports it to the
 * setting view's change listener. The change is recorded for Sensors tracking in every case.
 */
package app.framework.common.ui.reader;

import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

// 阅读器字体改变监听器
public final class ReaderFontChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final ReaderSettingView settingView;

    public ReaderFontChangeListener(ReaderSettingView readerSettingView) {
        this.settingView = readerSettingView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ReaderSettingView this$0 = this.settingView;
        int i2 = ReaderSettingView.defaultLineIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ReaderSettingView.SettingChangeListener settingChangeListener = this$0.settingChangeListener;
        // With no listener set, the font is not reported, but tracking still runs.
        if (settingChangeListener != null) {
            // SYSTEM is the fallback. Any checked id other than the libre and lato buttons maps to
            // it, including -1, which a cleared group reports.
            TextFontType textFontType = TextFontType.SYSTEM;
            switch (i) {
                case R.id.reader_setting_font_libre:
                    textFontType = TextFontType.LIBRE;
                    break;
                case R.id.reader_setting_font_lato:
                    textFontType = TextFontType.LATO;
                    break;
            }
            settingChangeListener.onFontChanged(textFontType);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
    }
}
