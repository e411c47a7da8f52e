package live.dots.utils.helpers;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import live.dots.local.LocalStorageService;
import live.dots.model.settings.AppThemeMode;

/**
 * The app's colors for the current theme. Written in Java so that Kotlin callers can read every
 * color both as a property ({@code primaryColor}) and as a getter ({@code getPrimaryColor()}).
 * Each read takes the stored value at that moment, so colors saved from the account settings and
 * theme changes apply to everything drawn afterwards. Colors the settings do not carry are fixed
 * per theme. The system resources decide the theme in system mode.
 */
public class AppThemeHelper {

    private static final int PRIMARY = 0xFFFF6B00;
    private static final int ELEMENT_TEXT = 0xFFFFFFFF;
    private static final int MAIN_TEXT_LIGHT = 0xFF1A1A1A;
    private static final int MAIN_TEXT_DARK = 0xFFFFFFFF;
    private static final int BACKGROUND_LIGHT = 0xFFFFFFFF;
    private static final int BACKGROUND_DARK = 0xFF121212;
    private static final int BLOCK_LIGHT = 0xFFF5F5F5;
    private static final int BLOCK_DARK = 0xFF1E1E1E;
    private static final int LIGHT_GREY_LIGHT = 0xFFEEEEEE;
    private static final int LIGHT_GREY_DARK = 0xFF2C2C2C;
    private static final int GREY_TEXT_LIGHT = 0xFF8A8A8A;
    private static final int GREY_TEXT_DARK = 0xFF9E9E9E;
    private static final int STROKE_LIGHT = 0xFFE0E0E0;
    private static final int STROKE_DARK = 0xFF3A3A3A;
    private static final int RED = 0xFFE53935;
    private static final int POLYGON_ALPHA = 0x33;

    private final LocalStorageService localStorageService;
    private final Resources resources;

    public AppThemeHelper(LocalStorageService localStorageService, Gson gson, Resources resources) {
        this.localStorageService = localStorageService;
        this.resources = resources;
    }

    public int getPrimaryColor() {
        return color(readString(localStorageService::getPrimaryColor), PRIMARY);
    }

    public int getAccentColor() {
        return color(readString(localStorageService::getAccentColor), getPrimaryColor());
    }

    public int getElementTextColor() {
        return color(readString(localStorageService::getElementTextColor), ELEMENT_TEXT);
    }

    public int getMainTextColor() {
        return isDark()
                ? color(readString(localStorageService::getMainTextColorDark), MAIN_TEXT_DARK)
                : color(readString(localStorageService::getMainTextColorLight), MAIN_TEXT_LIGHT);
    }

    public int getBackgroundColor() {
        return backgroundColor(isDark());
    }

    public int getBlockColor() {
        return isDark()
                ? color(readString(localStorageService::getBlocksColorDark), BLOCK_DARK)
                : color(readString(localStorageService::getBlocksColorLight), BLOCK_LIGHT);
    }

    public int getLightGreyColor() {
        return isDark() ? LIGHT_GREY_DARK : LIGHT_GREY_LIGHT;
    }

    public int getGreyTextColor() {
        return isDark() ? GREY_TEXT_DARK : GREY_TEXT_LIGHT;
    }

    public int getStrokeColor() {
        return isDark() ? STROKE_DARK : STROKE_LIGHT;
    }

    public int getRedColor() {
        return RED;
    }

    public int getStatusBarBackgroundColor() {
        return getBackgroundColor();
    }

    public int getPlaceHolderColor() {
        return getLightGreyColor();
    }

    public int getAnimationColor() {
        return getPrimaryColor();
    }

    public int getPolygonColor() {
        int primary = getPrimaryColor();
        return Color.argb(POLYGON_ALPHA, Color.red(primary), Color.green(primary), Color.blue(primary));
    }

    public int getPromotionColor() {
        return RED;
    }

    public int getSearchHintColor() {
        return getGreyTextColor();
    }

    public int getSplashColor() {
        return getPrimaryColor();
    }

    public int getGPayBtnBackgroundColor() {
        return isDark() ? Color.WHITE : Color.BLACK;
    }

    /**
     * The theme in effect: the chosen one, or in system mode the system's night setting.
     */
    public AppThemeMode getAppTheme() {
        AppThemeMode mode = getThemeMode();
        if (mode != AppThemeMode.SystemMode) {
            return mode;
        }
        int nightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES ? AppThemeMode.DarkMode : AppThemeMode.LightMode;
    }

    /**
     * The theme chosen in settings; system mode until one is chosen.
     */
    public AppThemeMode getThemeMode() {
        String mode = readString(localStorageService::getAppThemeMode);
        return mode == null ? AppThemeMode.SystemMode : AppThemeMode.valueOf(mode);
    }

    public void setThemeMode(AppThemeMode mode) {
        try {
            BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> localStorageService.setAppThemeMode(mode.name(), continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives the navigation bar the theme's background and icons that stay visible on it.
     */
    public void applyNavigationBarAppearance(boolean isDark, Activity activity) {
        Window window = activity.getWindow();
        window.setNavigationBarColor(backgroundColor(isDark));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags = isDark
                    ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Applies the navigation bar appearance of the theme in effect.
     */
    public void updateBottomNavigationBarAppearance(Activity activity) {
        applyNavigationBarAppearance(isDark(), activity);
    }

    private boolean isDark() {
        return getAppTheme() != AppThemeMode.LightMode;
    }

    private int backgroundColor(boolean isDark) {
        return isDark
                ? color(readString(localStorageService::getBackgroundColorDark), BACKGROUND_DARK)
                : color(readString(localStorageService::getBackgroundColorLight), BACKGROUND_LIGHT);
    }

    private static int color(String value, int fallback) {
        return value == null || value.isEmpty() ? fallback : Color.parseColor(value);
    }

    /**
     * Runs one suspending storage read and waits for its result.
     */
    private String readString(Function1<Continuation<? super String>, Object> call) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> call.invoke(continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
