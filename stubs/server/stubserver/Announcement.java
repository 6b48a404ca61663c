// Stand-in for the app's backend: one announcement as the stand-in server keeps it (the app's Announcement shape).
package stubserver;

/** Field names match the app's Announcement bean; the server sends it as it is. */
public final class Announcement {
    public int id;
    public String name = "";
    public String title = "";
    public String content = "";
    public String urlTitle = "";
    public String url = "";
    /** Seconds to count down before the dialog can be closed, or null. */
    public Long countdown;

    public Announcement(int id, String name, String title, String content, String urlTitle, String url, Long countdown) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.content = content;
        this.urlTitle = urlTitle;
        this.url = url;
        this.countdown = countdown;
    }
}
