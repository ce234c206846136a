package app.base;

/**
 * Base of the screens that came with the second screen family (settings, photo viewers, fokus,
 * berita daerah, feature list): the same ads, reminder and root check as BaseActivity.
 */
public abstract class BaseActivity2 extends BaseActivity {
}
