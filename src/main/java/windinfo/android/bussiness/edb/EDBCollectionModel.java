package windinfo.android.bussiness.edb;

import windinfo.android.bussiness.edb.domain.model.EDBStarModel;

/**
 * A starred indicator as the collection list shows it.
 */
public class EDBCollectionModel extends EDBStarModel {
}
