/*
 * Declares two calls, for hiding and for destroying a banner ad.
 */
package ad.banner;

public interface BannerAdHandle {
    void hide();
    void destroy();

}
