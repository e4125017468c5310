package model;

import ui.menu.IMenu;
import wind.android.selfstocknews.allbulletin.model.BulletinTypeModel;

/**
 * One pick of the company bulletin filters: a node of the bulletin type tree (id, name, its code and
 * its level in the tree, 0 for the top), as the filter popups list it and the bulletin list asks for
 * it. sectorCode is the node's extra value (the sector codes, or for a language node its language
 * codes) and topicCode its code when it is a theme; windCodes holds the codes of the watch list
 * group that the optional shares tab filters by.
 */
public class BulletinOption implements IMenu {
    public String id;
    public String name;
    public String code;
    public int level;
    public String sectorCode;
    public String topicCode;
    public String windCodes;

    public BulletinOption(String id, String name, int level) {
        this.id = id;
        this.name = name;
        this.level = level;
    }

    /** The option of a node picked in the type tree (BulletinSearchPlusActivity). */
    public BulletinOption(BulletinTypeModel model, int level) {
        this(model.code, model.codeName, level);
        this.code = model.code;
        this.sectorCode = model.extValue;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public int getColor() {
        return 0;
    }
}
