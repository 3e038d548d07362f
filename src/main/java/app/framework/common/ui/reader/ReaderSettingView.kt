/*
 * Builds the reader's settings panel from one layout, keeps its child views in fields, and turns
 * user input into calls on two optional listeners: MenuEventListener for navigation and chapter
 * actions, and SettingChangeListener for display settings. The init block looks up every child and
 * sizes the default line label, and onFinishInflate then attaches click, seek, radio-group and
 * throttled Rx click handlers, most of them helper listener objects given this view and a case
 * number. Setters such as setTheme, setLineIndex, setAnimation, setTextFont and setTextSize push
 * saved values back into the controls through the id lists and size array. setNightTheme and
 * setFontProgress restyle the icons and slider colors for a theme.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.activitycenter.DispatchingClickListener
import app.framework.common.ui.bookdetail.ClickDispatcher as BookDetailClickDispatcher
import app.framework.common.ui.comment.dialog.ClickDispatcher
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.framework.common.widgets.SegmentSeekBar
import com.meetstory.app.R
import com.jakewharton.rxbinding3.view.clicks
import units.dpToPx
import java.util.concurrent.TimeUnit
import elritix.io.component.widget.RadioGroupLayout

class ReaderSettingView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Callbacks for the bottom menu and page navigation. Implementers must supply every method
     * except the one with a default body.
     */
    interface MenuEventListener {
        fun onCatalogClick()
        fun onModeClick()
        fun onPreviousPage()
        fun onNextPage()
        fun onSettingsClick()
        fun onCommentClick()
        fun onProgressChanged(progress: Int)
        // The mode button's call (comment/dialog/ClickDispatcher 13): onModeClick carries it.
        fun onSettingClick() = onModeClick()
    }

    /**
     * Callbacks for display settings chosen in the panel. Implementers must supply every method
     * except the one with a default body.
     */
    interface SettingChangeListener {
        fun onLineChanged(lineSpacing: Int)
        fun onAnimationChanged(animation: Int)
        fun onFontSizeChanged(fontSize: Int)
        fun onThemeChanged(theme: String)
        fun onFontChanged(font: TextFontType)
        fun onAutoUnlockChanged(pay: Boolean, autoUnlock: Int)
        // The brightness toggle's call (activitycenter DispatchingClickListener 11): onAutoUnlockChanged carries it.
        fun onBrightnessChanged(auto: Boolean, brightness: Int) = onAutoUnlockChanged(auto, brightness)
    }

    /**
     * Nullable, and the page-turn lambdas call it with ?., so a tap before a listener is set does
     * nothing.
     */
    @JvmField
    var menuEventListener: MenuEventListener? = null
    @JvmField
    var settingChangeListener: SettingChangeListener? = null
    /**
     * Private, and separate from the View's own enabled state, which isEnabled and setEnabled
     * still use.
     */
    private var enabled = true

    @JvmField
    val displayRoot: View
    @JvmField
    val currentView: View
    @JvmField
    val brightnessSeekBar: SeekBar
    @JvmField
    val brightnessSystemText: TextView
    @JvmField
    val lineLayout: RadioGroupLayout
    @JvmField
    val animationLayout: RadioGroupLayout
    @JvmField
    val themeLayout: RadioGroupLayout
    @JvmField
    val fontProgress: SegmentSeekBar
    @JvmField
    val fontBigImage: ImageView
    @JvmField
    val fontSmallImage: ImageView

    @JvmField
    val fontStyleLayout: RadioGroup
    @JvmField
    val brightnessLabel: TextView
    @JvmField
    val themeLabel: TextView
    @JvmField
    val fontLabel: TextView
    @JvmField
    val fontStyleText: TextView
    @JvmField
    val lineLabel: TextView
    @JvmField
    val animationLabel: TextView
    @JvmField
    val fontSystemText: TextView
    @JvmField
    val fontLatoText: TextView
    @JvmField
    val fontLibreText: TextView
    @JvmField
    val previousButton: View
    @JvmField
    val nextButton: View
    @JvmField
    val progressBar: SeekBar
    @JvmField
    val progressText: TextView
    @JvmField
    val catalogText: TextView
    @JvmField
    val modeText: TextView
    @JvmField
    val settingsText: TextView
    @JvmField
    val sendCommentsText: TextView
    @JvmField
    val autoUnlockText: TextView
    @JvmField
    val paragraphCommentsText: TextView

    /**
     * Maps each theme radio id to its theme string. setTheme searches this map by value, and
     * setFontProgress matches the same strings, so a new theme needs an entry here and a branch
     * there.
     */
    @JvmField
    val themeIds = mapOf(
        R.id.reader_setting_theme_1 to "theme.1",
        R.id.reader_setting_theme_2 to "theme.2",
        R.id.reader_setting_theme_3 to "theme.3",
        R.id.reader_setting_theme_4 to "theme.4",
        R.id.reader_setting_theme_5 to "theme.5",
        R.id.reader_setting_theme_6 to "night_theme"
    )

    /**
     * Indexed by setLineIndex. The order is not the order of the names, so index 1 selects
     * reader_setting_line_3 and index 2 selects reader_setting_line_2.
     */
    @JvmField
    val lineIds = listOf(
        R.id.reader_setting_line_1,
        R.id.reader_setting_line_3,
        R.id.reader_setting_line_2,
        R.id.reader_setting_line_default
    )

    /**
     * Indexed by setAnimation, where position 0 (flip) is also the fallback for an out-of-range
     * index.
     */
    @JvmField
    val animationIds = listOf(
        R.id.reader_setting_animation_flip,
        R.id.reader_setting_animation_shift,
        R.id.reader_setting_animation_vertical,
        R.id.reader_setting_animation_fade
    )

    /**
     * Seven font-size steps. setTextSize turns a position here into a 1-based slider progress from
     * 1 to 7.
     */
    @JvmField
    val fontSizes = arrayOf(14, 16, 18, 20, 22, 24, 26)

    /**
     * Indexed by setTextFont: 0 is the system font, 1 is Lato and 2 is Libre.
     */
    @JvmField
    val fontIds = listOf(
        R.id.reader_setting_font_system,
        R.id.reader_setting_font_lato,
        R.id.reader_setting_font_libre
    )

    /**
     * Each findViewById is followed by !!, so a layout that lacks any of these ids throws here,
     * while the view is being built.
     */
    init {
        val view = inflate(context, R.layout.reader_setting_layout, this)
        displayRoot = view.findViewById(R.id.reader_setting_display_root)!!
        currentView = view.findViewById(R.id.reader_setting_current)!!
        brightnessSeekBar = view.findViewById(R.id.reader_setting_brightness_progress)!!
        brightnessSystemText = view.findViewById(R.id.reader_setting_brightness_system)!!
        lineLayout = view.findViewById(R.id.reader_setting_line)!!
        animationLayout = view.findViewById(R.id.reader_setting_animation)!!
        themeLayout = view.findViewById(R.id.reader_setting_theme)!!
        val lineText = view.findViewById<AppCompatRadioButton>(R.id.reader_setting_line_default)!!
        fontProgress = view.findViewById<SegmentSeekBar>(R.id.reader_setting_font_progress)!!
        fontBigImage = view.findViewById<ImageView>(R.id.reader_setting_font_big)!!
        fontSmallImage = view.findViewById<ImageView>(R.id.reader_setting_font_small)!!
        fontStyleLayout = view.findViewById(R.id.reader_setting_font_style_layout)!!
        brightnessLabel = view.findViewById(R.id.reader_setting_brightness_label)!!
        themeLabel = view.findViewById(R.id.reader_setting_theme_label)!!
        fontLabel = view.findViewById(R.id.reader_setting_font_label)!!
        fontStyleText = view.findViewById(R.id.reader_setting_font_style)!!
        lineLabel = view.findViewById(R.id.reader_setting_line_label)!!
        animationLabel = view.findViewById(R.id.reader_setting_animation_label)!!
        fontSystemText = view.findViewById(R.id.reader_setting_font_system)!!
        fontLatoText = view.findViewById(R.id.reader_setting_font_lato)!!
        fontLibreText = view.findViewById(R.id.reader_setting_font_libre)!!
        previousButton = view.findViewById(R.id.reader_setting_previous)!!
        nextButton = view.findViewById(R.id.reader_setting_next)!!
        progressBar = view.findViewById(R.id.reader_setting_progress)!!
        progressText = view.findViewById(R.id.reader_setting_progress_text)!!
        catalogText = view.findViewById(R.id.reader_setting_catalog)!!
        modeText = view.findViewById(R.id.reader_setting_mode)!!
        settingsText = view.findViewById(R.id.reader_settings_display)!!
        sendCommentsText = view.findViewById(R.id.reader_setting_send_comments)!!
        autoUnlockText = view.findViewById(R.id.reader_auto_unlock_text)!!
        paragraphCommentsText = view.findViewById(R.id.reader_paragraph_comments_text)!!
        // The send-comments entry starts hidden, although setNightTheme still updates its icon.
        sendCommentsText.setVisibility(View.GONE)
        // A label longer than 8 characters is shrunk to 9 units so it fits; otherwise it uses 14.
        // The float overload of setTextSize takes scaled pixels.
        if (lineText.getText().length > 8) {
            lineText.setTextSize(9.0f)
        } else {
            lineText.setTextSize(14.0f)
        }
    }

    fun setMenuEventListener(listener: MenuEventListener) {
        menuEventListener = listener
    }

    fun setSettingChangeListener(listener: SettingChangeListener) {
        settingChangeListener = listener
    }

    /**
     * enabled means following the system brightness: the toggle shows the selected icon and the
     * seek bar is disabled, so mAutoBrightness then reads true. Every call also resets the bar to
     * a maximum of 255 and a progress of 30, whatever value it held.
     */
    fun setBrightness(enabled: Boolean) {
        val selectedDrawableId = if (enabled) R.drawable.ic_reader_brightness_selected else R.drawable.ic_reader_brightness_normal
        brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(selectedDrawableId, 0, 0, 0)
        brightnessSeekBar.setEnabled(!enabled)
        brightnessSeekBar.setMax(255)
        brightnessSeekBar.setProgress(30)
    }

    /**
     * Checks every entry, so the last radio id mapped to themeId wins. An unknown id calls nothing
     * and leaves the current selection as it is.
     */
    fun setTheme(themeId: String) {
        for ((key, value) in themeIds) {
            if (value == themeId) {
                themeLayout.setChecked(key)
            }
        }
    }

    /**
     * line must be 0 to 3. Any other value makes lineIds throw IndexOutOfBoundsException, because
     * the index is not clamped.
     */
    fun setLineIndex(line: Int) {
        lineLayout.setChecked(lineIds[line])
    }

    /**
     * An out-of-range index is replaced by 0. For example, 7 or -1 both select the flip animation.
     */
    fun setAnimation(idx: Int) {
        val index = if (idx < animationIds.size && idx >= 0) idx else 0
        animationLayout.setChecked(animationIds[index])
    }

    /**
     * Shows exactly one of the two panes: more=true shows the display-settings root and hides the
     * current pane, and more=false does the reverse.
     */
    fun setMoreLayout(more: Boolean) {
        currentView.setVisibility(if (more) View.GONE else View.VISIBLE)
        displayRoot.setVisibility(if (more) View.VISIBLE else View.GONE)
    }

    fun setTextFont(textType: TextFontType) {
        // Any type other than LATO or LIBRE checks the system-font button.
        when (textType) {
            TextFontType.LATO -> fontStyleLayout.check(fontIds[1])
            TextFontType.LIBRE -> fontStyleLayout.check(fontIds[2])
            else -> fontStyleLayout.check(fontIds[0])
        }
    }

    fun setTextSize(fontSize: Int) {
        // First step whose converted size reaches the given size; falls back to the first step.
        val fontSizeIndex = fontSizes.indexOfFirst { it.toFloat().dpToPx().toInt() >= fontSize }
        if (fontSizeIndex == -1) {
            fontProgress.setProgress(1)
        } else {
            // Progress is 1-based. A first match at index 2 (18) sets progress 3, and a match at
            // index 0 sets 1, the same as the fallback.
            fontProgress.setProgress(fontSizeIndex + 1)
        }
    }

    /**
     * The mode button's label is set to the opposite mode's string: the day string in night mode
     * and the night string otherwise. progressText's selected state follows the night flag.
     */
    fun setNightTheme(night: Boolean) {
        progressText.setSelected(night)
        if (night) {
            catalogText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_night, 0, 0)
            modeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_night, 0, 0)
            settingsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_settings_night, 0, 0)
            sendCommentsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_comment_night, 0, 0)
            modeText.setText(getContext().getString(R.string.reader_setting_day))
            // Returning early keeps the day icons below from overwriting the night ones.
            return
        }
        catalogText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_day, 0, 0)
        modeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_day, 0, 0)
        settingsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_settings_day, 0, 0)
        sendCommentsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_comment_day, 0, 0)
        modeText.setText(getContext().getString(R.string.reader_setting_night))
    }

    /**
     * Reached only through the companion's applyFontProgress. Themes 1 to 5 share the first two
     * colors and differ only in the third, which is parsed from the hex strings above. night_theme
     * takes all three colors from resources, and any other string leaves the slider's colors
     * unchanged.
     */
    private fun setFontProgress(theme: String) {
        val COLOR_THEME_1 = "#F1E8D7"
        val COLOR_THEME_2 = "#F3D89C"
        val COLOR_THEME_3 = "#F0D0DE"
        val COLOR_THEME_4 = "#FFFFFF"
        val COLOR_THEME_5 = "#B3D4B4"

        val colorTheme1 = ColorDrawable(Color.parseColor(COLOR_THEME_1))
        val colorTheme2 = ColorDrawable(Color.parseColor(COLOR_THEME_2))
        val colorTheme3 = ColorDrawable(Color.parseColor(COLOR_THEME_3))
        val colorTheme4 = ColorDrawable(Color.parseColor(COLOR_THEME_4))
        val colorTheme5 = ColorDrawable(Color.parseColor(COLOR_THEME_5))
        when (theme) {
            "theme.1" -> fontProgress.setColors(
                ContextCompat.getColor(getContext(), R.color.color_8022162e),
                ContextCompat.getColor(getContext(), R.color.color_1a22162e),
                colorTheme1.color
            )
            "theme.2" -> fontProgress.setColors(
                ContextCompat.getColor(getContext(), R.color.color_8022162e),
                ContextCompat.getColor(getContext(), R.color.color_1a22162e),
                colorTheme2.color
            )
            "theme.3" -> fontProgress.setColors(
                ContextCompat.getColor(getContext(), R.color.color_8022162e),
                ContextCompat.getColor(getContext(), R.color.color_1a22162e),
                colorTheme3.color
            )
            "theme.4" -> fontProgress.setColors(
                ContextCompat.getColor(getContext(), R.color.color_8022162e),
                ContextCompat.getColor(getContext(), R.color.color_1a22162e),
                colorTheme4.color
            )
            "theme.5" -> fontProgress.setColors(
                ContextCompat.getColor(getContext(), R.color.color_8022162e),
                ContextCompat.getColor(getContext(), R.color.color_1a22162e),
                colorTheme5.color
            )
            "night_theme" -> fontProgress.setColors(
                ContextCompat.getColor(getContext(), R.color.color_99fff),
                ContextCompat.getColor(getContext(), R.color.color_1afff),
                ContextCompat.getColor(getContext(), R.color.color_1C1C1C)
            )
        }
    }

    /**
     * Android calls this only after this view has been inflated from XML. If it is built in code,
     * none of these listeners are attached.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The system-brightness toggle, day/night and font - buttons: the cases of the merged click
        // dispatchers that serve them.
        brightnessSystemText.setOnClickListener(DispatchingClickListener(this, 11))
        brightnessSeekBar.setOnSeekBarChangeListener(ReaderSeekBarListener(this))
        fontProgress.setOnSeekListener(ReaderSeekBarListener2(this))
        themeLayout.setOnCheckedChangeListener(ThemeRadioListener(this))
        lineLayout.setOnCheckedChangeListener(RadioIndexListener(this))
        animationLayout.setOnCheckedChangeListener(RadioValueListener(this))
        fontStyleLayout.setOnCheckedChangeListener(ReaderFontChangeListener(this))
        catalogText.setOnClickListener(ReaderViewClickListener(this, 1))
        modeText.setOnClickListener(ClickDispatcher(this, 13))
        settingsText.setOnClickListener(ReaderNavClickListener(this, 2))
        sendCommentsText.setOnClickListener(ReaderMenuClickListener(this, 2))

        // throttleFirst passes the first tap and drops any others within the next 200 ms, so a
        // quick double tap turns only one page.
        nextButton.clicks()
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .doOnNext(SettingsLambdaConsumer({ menuEventListener?.onNextPage() }, 3))
            .subscribe()

        // The same 200 ms throttle as the next button, applied to going back a page.
        previousButton.clicks()
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .doOnNext(ReaderCallbackConsumer({ menuEventListener?.onPreviousPage() }, 4))
            .subscribe()

        // Seek events on the chapter progress bar are handled by ProgressSeekBarListener, which is
        // given this view.
        progressBar.setOnSeekBarChangeListener(ProgressSeekBarListener(this))
        fontBigImage.setOnClickListener(ReaderMultiClickListener(this, 2))
        fontSmallImage.setOnClickListener(BookDetailClickDispatcher(this, 15))
    }

    companion object {
        /**
         * Position 0 in lineIds, which is reader_setting_line_1.
         */
        @JvmField
        val defaultLineIndex: Int = 0

        /**
         * A static entry point to the private setFontProgress, for callers outside this class.
         */
        @JvmStatic
        fun applyFontProgress(view: ReaderSettingView, theme: String) {
            view.setFontProgress(theme)
        }
    }

    // Following the system brightness: the seek bar is off then.
    var mAutoBrightness: Boolean
        get() = !brightnessSeekBar.isEnabled
        set(value) { brightnessSeekBar.isEnabled = !value }
    // The system-brightness toggle.
    val mBrightnessAutoView get() = brightnessSystemText
    // The manual brightness bar.
    val mBrightnessSeekBar get() = brightnessSeekBar
    // The page's setting listener.
    val mSettingListener get() = settingChangeListener
}
