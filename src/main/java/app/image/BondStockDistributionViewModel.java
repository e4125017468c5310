package app.image;

import com.selmetix.sky.ServerConfig;

/**
 * Where the app's pictures are served from: the image server of the server list, to which a
 * picture's path (such as a live show's logo) is appended.
 */
public class BondStockDistributionViewModel {
    private static final BondStockDistributionViewModel INSTANCE = new BondStockDistributionViewModel();

    public static BondStockDistributionViewModel getInstance() {
        return INSTANCE;
    }

    /** The image server's base URL; "" while the server list does not name it. */
    public String imageBaseUrl() {
        return ServerConfig.getInstance().buildUrl(ServerConfig.IMAGE_SERVER);
    }
}
