package com.obvadex.union.save;

import com.obvadex.union.inner.UnionSessionState;
import com.obvadex.union.utils.SharedPrefsHelper;

/**
 * Values the SDK keeps between runs, in its preferences file.
 */
public class SaveManager {
    private static final SaveManager instance = new SaveManager();

    public static SaveManager getInstance() {
        return instance;
    }

    /**
     * The stored "lpt" value sent with each order, 0 when none is stored.
     */
    public int getLpt() {
        return SharedPrefsHelper.getPreferences(UnionSessionState.getContext()).getInt("lpt", 0);
    }
}
