/*
 * Mutable record for one clip and its download state. The thumbnail and the video each keep a base
 * URL and a file name separately, and nothing here joins them, so callers combine the two. Numeric
 * fields start at 0, booleans at false and strings at null until set. The isDownloading and
 * isDownloaded flags are independent, so callers must keep them consistent themselves.
 */
package app.model;

public class DownloadItem {
    /**
     * Held as text rather than a number, so no arithmetic or range check happens here.
     */
    private String downloads;
    private String title;
    private String savedFileName;
    /**
     * Stays 0 until setDownloadId is called, so an id of 0 cannot be told apart from an unset one
     * here.
     */
    private long downloadId;
    private boolean isDownloading;

    private String thumbFileName;
    private String videoFileName;

    private String thumbBaseUrl;
    private String videoBaseUrl;

    /**
     * shareVia, token and key are stored as given, with no range checks.
     */
    private int shareVia;
    private long token;
    private int key;
    private boolean isDownloaded;

    public long getDownloadId() {
        return downloadId;
    }

    public String getDownloads() {
        return downloads;
    }

    public int getKey() {
        return key;
    }

    public String getSavedFileName() {
        return savedFileName;
    }

    public int getShareVia() {
        return shareVia;
    }

    public String getThumbBaseUrl() {
        return thumbBaseUrl;
    }

    public String getThumbFileName() {
        return thumbFileName;
    }

    public String getTitle() {
        return title;
    }

    public long getToken() {
        return token;
    }

    public String getVideoBaseUrl() {
        return videoBaseUrl;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setSavedFileName(String savedFileName) {
        this.savedFileName = savedFileName;
    }

    public void setShareVia(int shareVia) {
        this.shareVia = shareVia;
    }

    public void setThumbBaseUrl(String thumbBaseUrl) {
        this.thumbBaseUrl = thumbBaseUrl;
    }

    public void setThumbFileName(String thumbFileName) {
        this.thumbFileName = thumbFileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(long token) {
        this.token = token;
    }

    public void setVideoBaseUrl(String videoBaseUrl) {
        this.videoBaseUrl = videoBaseUrl;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }
}
