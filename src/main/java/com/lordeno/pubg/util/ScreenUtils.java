package com.lordeno.pubg.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Caches display sizes in statics. The getters throw until init has replaced the -1 markers.
 */
public final class ScreenUtils {
    // 当前屏幕密度(0.75/1.0/1.5)
    private static float density;
    // 当前窗口宽度
    private static int screenWidth = -1;
    // 当前窗口高度
    private static int screenHeight = -1;
    // 内容区域宽度
    private static int contentWidth = -1;
    // 内容区域高度
    private static int contentHeight = -1;
    // 标题栏高度
    private static int titleBarHeight = -1;

    /**
     * 初始化操作
     */
    public static void init(Activity activity) {
        // 获取屏幕密度(0.75/1.0/1.5)
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // density has no unset marker and reads 0 until init runs.
        density = metrics.density;

        // 当前窗口宽度/高度
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Fills the same metrics object from the default display, replacing the width and height
        // read just above.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // 内容区域
        View contentView = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        // Both are 0 if init runs before the content view is laid out, and then titleBarHeight
        // equals the whole screen height. Example: screen 1920 and content 1794 give
        // titleBarHeight 126.
        contentWidth = contentView.getWidth();
        contentHeight = contentView.getHeight();

        // 标题栏高度
        titleBarHeight = screenHeight - contentHeight;
    }

    /**
     * 当前窗口高度
     *
     * @return int
     */
    public static int getScreenHeight() {
        if (screenHeight == -1) {
            throw new IllegalStateException("You can't invoke this before init() invoked!");
        }
        return screenHeight;
    }

    /**
     * 内容区域高度
     *
     * @return int
     */
    public static int getContentHeight() {
        // Only -1 trips this check. If init ran before layout, 0 is returned without error.
        if (contentHeight == -1) {
            throw new IllegalStateException("You can't invoke this before init() invoked!");
        }
        return contentHeight;
    }


    // 隐藏输入法键盘
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 adds no extra hide conditions. The view only supplies the window token, and a
        // detached view has none.
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }
}
