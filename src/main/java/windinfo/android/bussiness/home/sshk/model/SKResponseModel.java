package windinfo.android.bussiness.home.sshk.model;

import java.util.List;

/**
 * What the SSHK card's last answer brought: its pages (SKmodel), in the order they came.
 */
public class SKResponseModel {
    public List<SKmodel> list;
}
