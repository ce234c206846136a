package app.util2;

/**
 * What a web screen hands to the parts it builds: the session repository (for the cookies), the
 * account repository (for tracking and account links) and the screen itself. kind and flag say
 * which screen made it (7 is the in-app browser).
 */
public final class WebConfig {
    public final int kind;
    public final char flag;
    public Object newsRepository;
    public Object accountRepository;
    public Object view;

    public WebConfig(int kind, char flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
