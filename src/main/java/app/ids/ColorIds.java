/*
 * Declares the integer ids that other code uses to name colour values, as public static final int
 * fields of one final class with no methods and no instance state. Most fields get a constant
 * initializer, in hex (with a decimal echo) in the first part and in plain decimal later. A
 * scattered set are blank finals that the static block at the end assigns once, when the class is
 * first initialized. All values lie between 0x7f060001 and 0x7f060975 (2131099649 to 2131102069).
 * They rise as the names advance in byte-wise ASCII order, so each blank final's value fits the
 * gap between its declared neighbours.
 */
package app.ids;

// Colour resource identifiers.
public final class ColorIds {
    /**
     * The number after // is the same id in decimal and has no effect on compilation: 0x7f060000
     * is 2131099648, so 0x7f060001 is 2131099649. With a constant initializer this field is a
     * compile-time constant, and javac copies 2131099649 into every class that reads it. Editing
     * the hex here changes nothing in those classes until they are recompiled, and editing one
     * form without the other leaves the echo disagreeing with the value.
     */
    public final static int abc_background_cache_hint_selector_material_dark =0x7f060001; // 2131099649
    /**
     * Neighbouring constants in this run differ by exactly one: 0x7f060002 follows 0x7f060001, and
     * the echo steps from 2131099649 to 2131099650 the same way. These one-wide steps are what
     * leave single slots open for the blank finals declared further down.
     */
    public final static int abc_background_cache_hint_selector_material_light =0x7f060002; // 2131099650
    public final static int abc_btn_colored_borderless_text_material =0x7f060003; // 2131099651
    public final static int abc_btn_colored_text_material =0x7f060004; // 2131099652
    public final static int abc_color_highlight_material =0x7f060005; // 2131099653
    public final static int abc_decor_view_status_guard =0x7f060006; // 2131099654
    public final static int abc_decor_view_status_guard_light =0x7f060007; // 2131099655
    public final static int abc_hint_foreground_material_dark =0x7f060008; // 2131099656
    public final static int abc_hint_foreground_material_light =0x7f060009; // 2131099657
    /**
     * From here the low hex digit passes 9 and uses letters. 0x7f06000a is 10 above the base, so
     * its decimal echo is 2131099648 + 10 = 2131099658; reading the hex digits as if they were
     * decimal would give a wrong echo.
     */
    public final static int abc_primary_text_disable_only_material_dark =0x7f06000a; // 2131099658
    public final static int abc_primary_text_disable_only_material_light =0x7f06000b; // 2131099659
    public final static int abc_primary_text_material_dark =0x7f06000c; // 2131099660
    public final static int abc_primary_text_material_light =0x7f06000d; // 2131099661
    public final static int abc_search_url_text =0x7f06000e; // 2131099662
    public final static int abc_search_url_text_normal =0x7f06000f; // 2131099663
    public final static int abc_search_url_text_pressed =0x7f060010; // 2131099664
    public final static int abc_search_url_text_selected =0x7f060011; // 2131099665
    public final static int abc_secondary_text_material_dark =0x7f060012; // 2131099666
    public final static int abc_secondary_text_material_light =0x7f060013; // 2131099667
    public final static int abc_tint_btn_checkable =0x7f060014; // 2131099668
    public final static int abc_tint_default =0x7f060015; // 2131099669
    public final static int abc_tint_edittext =0x7f060016; // 2131099670
    public final static int abc_tint_seek_thumb =0x7f060017; // 2131099671
    public final static int abc_tint_spinner =0x7f060018; // 2131099672
    public final static int abc_tint_switch_track =0x7f060019; // 2131099673
    public final static int accent_material_dark =0x7f06001a; // 2131099674
    public final static int accent_material_light =0x7f06001b; // 2131099675
    public final static int actionsheet_blue =0x7f06001c; // 2131099676
    public final static int actionsheet_gray =0x7f06001d; // 2131099677
    public final static int actionsheet_red =0x7f06001e; // 2131099678
    /**
     * A blank final with no initializer, so the static block must assign it exactly once, and Java
     * rejects the class if that assignment is dropped or repeated. The block gives 2131099679,
     * which is 2131099648 + 31 = 0x7f06001f, the slot between actionsheet_red (0x7f06001e) and
     * adf_shadowcolor_white (0x7f060021). Because it is not a constant expression, it cannot be a
     * switch case label or an annotation value.
     */
    public final static int adf_list_divider_color_black;
    /**
     * The static block assigns 2131099680, that is 0x7f060020, so this pair fills 0x1f and 0x20
     * and the sequence reaches 0x21 on the next line without a hole. A read from another class
     * first loads this class and runs the static block, so the caller gets the assigned id, not
     * the default 0.
     */
    public final static int adf_list_divider_color_white;
    public final static int adf_shadowcolor_white =0x7f060021; // 2131099681
    public final static int affirm_bg_color =0x7f060022; // 2131099682
    public final static int affirm_text_color =0x7f060023; // 2131099683
    public final static int ah_title_bg_black =0x7f060024; // 2131099684
    public final static int ah_title_bg_white =0x7f060025; // 2131099685
    public final static int alertdialog_line =0x7f060026; // 2131099686
    public final static int alice_home_bg_b =0x7f060027; // 2131099687
    public final static int alice_home_bg_w =0x7f060028; // 2131099688
    public final static int all_bg =0x7f060029; // 2131099689
    /**
     * 'an' sorts after 'al', so this id, 0x7f06002a, comes right after all_bg (0x29) and the
     * alice_* pair before it.
     */
    public final static int androidx_core_ripple_material_light =0x7f06002a; // 2131099690
    public final static int androidx_core_secondary_text_default_material_light =0x7f06002b; // 2131099691
    /**
     * The static block sets this to 2131099692, which is 44 above the 2131099648 base, hex 0x2c,
     * directly after androidx_core_secondary_text_default_material_light (0x7f06002b). With the
     * next three blank finals it fills 0x2c to 0x2f, which is why ask_price_text_color starts at
     * 0x7f060030.
     */
    public final static int app_item_name_black;
    public final static int app_item_name_white;
    /**
     * app_name_color_black and app_name_color_white get 2131099694 and 2131099695 (0x2e and 0x2f)
     * in the static block. They follow app_item_name_* because 'n' sorts after 'i' in the fifth
     * character.
     */
    public final static int app_name_color_black;
    public final static int app_name_color_white;
    public final static int ask_price_text_color =0x7f060030; // 2131099696
    public final static int avg_line_black =0x7f060031; // 2131099697
    public final static int avg_line_white =0x7f060032; // 2131099698
    /**
     * The id jumps from 0x7f060032 on the line above to 0x7f060034 here, so no field in this class
     * holds 0x7f060033. Code must not step from one id to the next by adding 1.
     */
    public final static int background_floating_material_dark =0x7f060034; // 2131099700
    public final static int background_floating_material_light =0x7f060035; // 2131099701
    public final static int background_gray =0x7f060036; // 2131099702
    public final static int background_gray_light =0x7f060037; // 2131099703
    public final static int background_material_dark =0x7f060038; // 2131099704
    public final static int background_material_light =0x7f060039; // 2131099705
    /**
     * bankName sorts after background_material_light because the third letter 'n' is above 'c', so
     * it takes the next id, 0x7f06003a (2131099706). Case matters only where it differs at the
     * compared position; here both names are still lower case.
     */
    public final static int bankName_text_color =0x7f06003a; // 2131099706
    public final static int base_txtcolor_optional_title_black =0x7f06003b; // 2131099707
    public final static int base_txtcolor_optional_title_white =0x7f06003c; // 2131099708
    public final static int basic_1_w_transparent =0x7f06003d; // 2131099709
    public final static int basic_8_transparent =0x7f06003e; // 2131099710
    /**
     * The static block assigns 2131099711, that is base + 63 = 0x7f06003f, between
     * basic_8_transparent (0x3e) and bg_card_color_black, which takes 0x40. It is set at class
     * initialization, so callers read it through the field at run time instead of having it
     * inlined like its constant neighbours.
     */
    public final static int bg_black_color;
    public final static int bg_card_color_black;
    public final static int bg_card_color_white =0x7f060041; // 2131099713
    public final static int bg_color_black_1 =0x7f060042; // 2131099714
    public final static int bg_color_normal_black =0x7f060043; // 2131099715
    /**
     * Gets 2131099716 (0x7f060044) in the static block, the single slot between
     * bg_color_normal_black at 0x43 and bg_color_white_1 at 0x45. The black variant is a constant
     * while this one is a blank final, so only the black id is usable as a case label.
     */
    public final static int bg_color_normal_white;
    public final static int bg_color_white_1 =0x7f060045; // 2131099717
    /**
     * bg_hot_card_b and bg_hot_card_w take 2131099718 and 2131099719 from the static block. These
     * are 0x46 and 0x47, which fill the run between bg_color_white_1 (0x45) and bg_label_defalut_b
     * (0x48).
     */
    public final static int bg_hot_card_b;
    public final static int bg_hot_card_w;
    public final static int bg_label_defalut_b =0x7f060048; // 2131099720
    public final static int bg_label_defalut_w =0x7f060049; // 2131099721
    public final static int bg_opt_stock_type =0x7f06004a; // 2131099722
    public final static int bg_pop_option =0x7f06004b; // 2131099723
    public final static int bg_pop_option_normal_black =0x7f06004c; // 2131099724
    public final static int bg_pop_option_normal_white =0x7f06004d; // 2131099725
    public final static int bg_pop_option_select_black =0x7f06004e; // 2131099726
    public final static int bg_pop_option_select_white =0x7f06004f; // 2131099727
    public final static int bg_search_light_grey =0x7f060050; // 2131099728
    /**
     * The static block assigns 2131099729 = base + 81 = 0x7f060051, one above bg_search_light_grey
     * (0x50) and one below bgcolor_optional_title_black (0x52). 'bg_w' sorts before 'bgc' because
     * '_' (0x5f) is below 'c' (0x63).
     */
    public final static int bg_white_color;
    public final static int bgcolor_optional_title_black =0x7f060052; // 2131099730
    public final static int bgcolor_optional_title_white =0x7f060053; // 2131099731
    public final static int bgground_detail =0x7f060054; // 2131099732
    public final static int bid_price_text_color =0x7f060055; // 2131099733
    /**
     * The static block sets black to 2131099734 (0x7f060056) and black_gray to 2131099735 (0x57).
     * The names sort after bid_price_text_color (0x55), since 'l' follows 'i', and before
     * bond_applet_blue_text_color_selector (0x58).
     */
    public final static int black;
    public final static int black_gray;
    public final static int bond_applet_blue_text_color_selector =0x7f060058; // 2131099736
    /**
     * Upper-case parts of a name sort before lower-case ones. So bond_base_CCBG_* through
     * bond_base_UEDA_* (0x59 to 0x64) all come before bond_base_bg_area_item_selector at 0x65: 'C'
     * to 'U' are 0x43 to 0x55, below 'b' at 0x62.
     */
    public final static int bond_base_CCBG_color_black =0x7f060059; // 2131099737
    public final static int bond_base_CCBG_color_white =0x7f06005a; // 2131099738
    public final static int bond_base_CCTS_color_black =0x7f06005b; // 2131099739
    public final static int bond_base_CCTS_color_white =0x7f06005c; // 2131099740
    public final static int bond_base_CFIC_color_black =0x7f06005d; // 2131099741
    public final static int bond_base_CFIC_color_white =0x7f06005e; // 2131099742
    public final static int bond_base_PATR_color_black =0x7f06005f; // 2131099743
    public final static int bond_base_PATR_color_white =0x7f060060; // 2131099744
    public final static int bond_base_TPSC_color_black =0x7f060061; // 2131099745
    public final static int bond_base_TPSC_color_white =0x7f060062; // 2131099746
    public final static int bond_base_UEDA_color_black =0x7f060063; // 2131099747
    public final static int bond_base_UEDA_color_white =0x7f060064; // 2131099748
    public final static int bond_base_bg_area_item_selector =0x7f060065; // 2131099749
    public final static int bond_base_green =0x7f060066; // 2131099750
    public final static int bond_base_text_color_blue_second_selector =0x7f060067; // 2131099751
    public final static int bond_base_text_color_blue_selector =0x7f060068; // 2131099752
    public final static int bond_buy_color_b =0x7f060069; // 2131099753
    public final static int bond_buy_color_w =0x7f06006a; // 2131099754
    public final static int bond_color_black =0x7f06006b; // 2131099755
    /**
     * Numeric suffixes sort as text, not as numbers. After c1 (0x6c) come c10, c11 and c12 (0x6d
     * to 0x6f), and only then c2 (0x70). Adding an index to c1's id therefore does not give the id
     * of c-index.
     */
    public final static int bond_color_c1 =0x7f06006c; // 2131099756
    public final static int bond_color_c10 =0x7f06006d; // 2131099757
    public final static int bond_color_c11 =0x7f06006e; // 2131099758
    public final static int bond_color_c12 =0x7f06006f; // 2131099759
    public final static int bond_color_c2 =0x7f060070; // 2131099760
    public final static int bond_color_c3 =0x7f060071; // 2131099761
    public final static int bond_color_c4 =0x7f060072; // 2131099762
    public final static int bond_color_c5 =0x7f060073; // 2131099763
    public final static int bond_color_c6 =0x7f060074; // 2131099764
    public final static int bond_color_c7 =0x7f060075; // 2131099765
    public final static int bond_color_c8 =0x7f060076; // 2131099766
    public final static int bond_color_c9 =0x7f060077; // 2131099767
    public final static int bond_color_white =0x7f060078; // 2131099768
    /**
     * A blank final assigned 2131099769 in the static block, base + 121 = 0x7f060079.
     * bond_gl_color follows with 2131099770 (0x7a), and the pair sits between bond_color_white
     * (0x78) and bond_market_bond_gj_color (0x7b).
     */
    public final static int bond_gj_color;
    public final static int bond_gl_color;
    public final static int bond_market_bond_gj_color =0x7f06007b; // 2131099771
    public final static int bond_market_bond_gl_color =0x7f06007c; // 2131099772
    public final static int bond_market_bond_pa_color =0x7f06007d; // 2131099773
    public final static int bond_market_bond_st_color =0x7f06007e; // 2131099774
    public final static int bond_market_bond_xt_color =0x7f06007f; // 2131099775
    public final static int bond_market_bond_zc_color =0x7f060080; // 2131099776
    public final static int bond_market_grey_color =0x7f060081; // 2131099777
    public final static int bond_market_rate_blue =0x7f060082; // 2131099778
    public final static int bond_market_rate_yellow =0x7f060083; // 2131099779
    /**
     * Gets 2131099780 = 0x7f060084, the one slot between bond_market_rate_yellow (0x83) and
     * bond_sell_color_b (0x85). 'bond_p' sorts after 'bond_m' and before 'bond_s'.
     */
    public final static int bond_pa_color;
    public final static int bond_sell_color_b =0x7f060085; // 2131099781
    public final static int bond_sell_color_w =0x7f060086; // 2131099782
    /**
     * bond_st_color and bond_trend_dot_color receive 2131099783 and 2131099784 (0x87 and 0x88) in
     * the static block. 'bond_st' sorts after 'bond_se' and before 'bond_tr', which puts them
     * between bond_sell_color_w (0x86) and bond_trend_line_color_b (0x89).
     */
    public final static int bond_st_color;
    public final static int bond_trend_dot_color;
    public final static int bond_trend_line_color_b =0x7f060089; // 2131099785
    public final static int bond_trend_line_color_w =0x7f06008a; // 2131099786
    /**
     * bond_xt_color gets 2131099787 (0x8b) and bond_zc_color gets 2131099788 (0x8c), after
     * bond_trend_line_color_w at 0x8a. border_line_color_black then continues at 0x8d, since 'bor'
     * sorts after 'bon'.
     */
    public final static int bond_xt_color;
    public final static int bond_zc_color;
    public final static int border_line_color_black =0x7f06008d; // 2131099789
    public final static int border_line_color_white =0x7f06008e; // 2131099790
    public final static int bottom_textColor =0x7f06008f; // 2131099791
    public final static int bright_foreground_disabled_material_dark =0x7f060090; // 2131099792
    public final static int bright_foreground_disabled_material_light =0x7f060091; // 2131099793
    public final static int bright_foreground_inverse_material_dark =0x7f060092; // 2131099794
    public final static int bright_foreground_inverse_material_light =0x7f060093; // 2131099795
    public final static int bright_foreground_material_dark =0x7f060094; // 2131099796
    public final static int bright_foreground_material_light =0x7f060095; // 2131099797
    public final static int btn_color_sure =0x7f060096; // 2131099798
    public final static int btn_gray_normal =0x7f060097; // 2131099799
    public final static int btn_gray_pressed =0x7f060098; // 2131099800
    public final static int btn_gray_pressed_status =0x7f060099; // 2131099801
    public final static int btn_guid_normal_bg_color =0x7f06009a; // 2131099802
    public final static int btn_guid_pressed_bg_color =0x7f06009b; // 2131099803
    public final static int btn_guid_txt_color =0x7f06009c; // 2131099804
    public final static int button_enabled =0x7f06009d; // 2131099805
    public final static int button_material_dark =0x7f06009e; // 2131099806
    public final static int button_material_light =0x7f06009f; // 2131099807
    public final static int buy_border =0x7f0600a0; // 2131099808
    public final static int buy_disable_border =0x7f0600a1; // 2131099809
    public final static int cal_bg_b =0x7f0600a2; // 2131099810
    public final static int cal_bg_w =0x7f0600a3; // 2131099811
    public final static int cal_common_text_color_b =0x7f0600a4; // 2131099812
    public final static int cal_common_text_color_w =0x7f0600a5; // 2131099813
    /**
     * The static block assigns 2131099814 to 2131099816 to cal_cursor_b, cal_cursor_w and
     * cal_grey_text in that order. These are 0xa6 to 0xa8, filling the run from
     * cal_common_text_color_w (0xa5) to cal_msg_text_color (0xa9).
     */
    public final static int cal_cursor_b;
    public final static int cal_cursor_w;
    public final static int cal_grey_text;
    public final static int cal_msg_text_color =0x7f0600a9; // 2131099817
    public final static int cal_txt_common =0x7f0600aa; // 2131099818
    /**
     * Assigned 2131099819, base + 171 = 0x7f0600ab, between cal_txt_common (0xaa) and
     * call_auction_boundary (0xac). 'cal_' sorts before 'cale' because '_' is below 'e', and
     * 'cale' before 'call' because 'e' is below 'l'.
     */
    public final static int calendar_selected;
    public final static int call_auction_boundary =0x7f0600ac; // 2131099820
    /**
     * The cardview_* ids (0xad to 0xb0) follow call_auction_boundary because 'car' sorts after
     * 'cal'.
     */
    public final static int cardview_dark_background =0x7f0600ad; // 2131099821
    public final static int cardview_light_background =0x7f0600ae; // 2131099822
    public final static int cardview_shadow_end_color =0x7f0600af; // 2131099823
    public final static int cardview_shadow_start_color =0x7f0600b0; // 2131099824
    public final static int chart_divider_color_black =0x7f0600b1; // 2131099825
    /**
     * Its black counterpart just above is a constant at 0x7f0600b1, while this one is a blank
     * final set to 2131099826 (0xb2) in the static block. A switch over both ids can use only the
     * black one as a case label.
     */
    public final static int chart_divider_color_white;
    public final static int checkbox_themeable_attribute_color =0x7f0600b3; // 2131099827
    public final static int collateral_red =0x7f0600b4; // 2131099828
    /**
     * Upper-case letters sort before '_'. So colorAccent, colorE1721B, colorPrimary,
     * colorPrimaryDark and colorRed (0xb5 to 0xb9) all come before color_0c at 0x7f0600ba.
     */
    public final static int colorAccent =0x7f0600b5; // 2131099829
    public final static int colorE1721B =0x7f0600b6; // 2131099830
    public final static int colorPrimary =0x7f0600b7; // 2131099831
    public final static int colorPrimaryDark =0x7f0600b8; // 2131099832
    public final static int colorRed =0x7f0600b9; // 2131099833
    /**
     * Digits (0x30 to 0x39) sort before letters, so color_0c through color_99 (0xba to 0xc7) come
     * before color_a0 at 0xc8. Within that run color_1C99F3 (0xbc) sits between color_13 and
     * color_22: after the shared '1', 'C' (0x43) is above '3' (0x33).
     */
    public final static int color_0c =0x7f0600ba; // 2131099834
    public final static int color_13 =0x7f0600bb; // 2131099835
    public final static int color_1C99F3 =0x7f0600bc; // 2131099836
    public final static int color_22 =0x7f0600bd; // 2131099837
    public final static int color_33 =0x7f0600be; // 2131099838
    public final static int color_4a90e2 =0x7f0600bf; // 2131099839
    public final static int color_55 =0x7f0600c0; // 2131099840
    public final static int color_66 =0x7f0600c1; // 2131099841
    public final static int color_6b =0x7f0600c2; // 2131099842
    public final static int color_6d =0x7f0600c3; // 2131099843
    public final static int color_81 =0x7f0600c4; // 2131099844
    public final static int color_8e =0x7f0600c5; // 2131099845
    public final static int color_96 =0x7f0600c6; // 2131099846
    public final static int color_99 =0x7f0600c7; // 2131099847
    public final static int color_a0 =0x7f0600c8; // 2131099848
    public final static int color_a5 =0x7f0600c9; // 2131099849
    public final static int color_ac =0x7f0600ca; // 2131099850
    public final static int color_b7 =0x7f0600cb; // 2131099851
    public final static int color_ba =0x7f0600cc; // 2131099852
    public final static int color_bb =0x7f0600cd; // 2131099853
    public final static int color_bf =0x7f0600ce; // 2131099854
    /**
     * The color_bg_* names sort after color_bf (0xce) because 'g' follows 'f'. The run continues
     * in single steps from 0xcf to 0xdf.
     */
    public final static int color_bg_auth_error =0x7f0600cf; // 2131099855
    public final static int color_bg_auth_error_stroke =0x7f0600d0; // 2131099856
    public final static int color_bg_auth_failed =0x7f0600d1; // 2131099857
    public final static int color_bg_auth_failed_stroke =0x7f0600d2; // 2131099858
    public final static int color_bg_auth_limit =0x7f0600d3; // 2131099859
    public final static int color_bg_auth_limit_stroke =0x7f0600d4; // 2131099860
    public final static int color_bg_auth_success =0x7f0600d5; // 2131099861
    public final static int color_bg_auth_success_stroke =0x7f0600d6; // 2131099862
    public final static int color_bg_button_end =0x7f0600d7; // 2131099863
    public final static int color_bg_button_start =0x7f0600d8; // 2131099864
    public final static int color_bg_debt_group_b =0x7f0600d9; // 2131099865
    public final static int color_bg_debt_group_w =0x7f0600da; // 2131099866
    public final static int color_bg_gray_black =0x7f0600db; // 2131099867
    public final static int color_bg_gray_white =0x7f0600dc; // 2131099868
    public final static int color_bg_header_wft =0x7f0600dd; // 2131099869
    public final static int color_bg_news_detail_player_black =0x7f0600de; // 2131099870
    public final static int color_bg_news_detail_player_white =0x7f0600df; // 2131099871
    /**
     * The static block assigns 2131099872, which is 0x7f0600e0, directly after
     * color_bg_news_detail_player_white (0xdf) and before color_black_10 (0xe1). A name that is a
     * prefix of another sorts first.
     */
    public final static int color_black;
    /**
     * color_black_10, _25, _50 and _70 are constants at 0xe1 to 0xe4. Unlike color_black just
     * above, they can be switch case labels and annotation values.
     */
    public final static int color_black_10 =0x7f0600e1; // 2131099873
    public final static int color_black_25 =0x7f0600e2; // 2131099874
    public final static int color_black_50 =0x7f0600e3; // 2131099875
    public final static int color_black_70 =0x7f0600e4; // 2131099876
    /**
     * color_black_light_black and color_black_light_white get 2131099877 and 2131099878 (0xe5,
     * 0xe6). They follow color_black_70 (0xe4) because 'l' sorts after '7'.
     */
    public final static int color_black_light_black;
    public final static int color_black_light_white;
    public final static int color_blue_active =0x7f0600e7; // 2131099879
    public final static int color_blue_light =0x7f0600e8; // 2131099880
    /**
     * The static block assigns 2131099881 = 0x7f0600e9, between color_blue_light (0xe8) and
     * color_btn_red (0xea).
     */
    public final static int color_blue_style;
    public final static int color_btn_red =0x7f0600ea; // 2131099882
    public final static int color_btn_red_c =0x7f0600eb; // 2131099883
    public final static int color_btn_unable =0x7f0600ec; // 2131099884
    public final static int color_btn_yellow =0x7f0600ed; // 2131099885
    public final static int color_btn_yellow_c =0x7f0600ee; // 2131099886
    public final static int color_c5 =0x7f0600ef; // 2131099887
    public final static int color_c6 =0x7f0600f0; // 2131099888
    public final static int color_c9 =0x7f0600f1; // 2131099889
    public final static int color_cc =0x7f0600f2; // 2131099890
    public final static int color_d7 =0x7f0600f3; // 2131099891
    public final static int color_d8 =0x7f0600f4; // 2131099892
    public final static int color_dd =0x7f0600f5; // 2131099893
    public final static int color_divide_line =0x7f0600f6; // 2131099894
    public final static int color_divider =0x7f0600f7; // 2131099895
    public final static int color_divider_e3 =0x7f0600f8; // 2131099896
    public final static int color_e3 =0x7f0600f9; // 2131099897
    public final static int color_e6 =0x7f0600fa; // 2131099898
    public final static int color_e8 =0x7f0600fb; // 2131099899
    public final static int color_ee =0x7f0600fc; // 2131099900
    public final static int color_ef =0x7f0600fd; // 2131099901
    public final static int color_f2 =0x7f0600fe; // 2131099902
    public final static int color_f3 =0x7f0600ff; // 2131099903
    public final static int color_f4 =0x7f060100; // 2131099904
    public final static int color_f5 =0x7f060101; // 2131099905
    public final static int color_f6 =0x7f060102; // 2131099906
    public final static int color_f7 =0x7f060103; // 2131099907
    public final static int color_f8 =0x7f060104; // 2131099908
    public final static int color_f9 =0x7f060105; // 2131099909
    public final static int color_fa =0x7f060106; // 2131099910
    public final static int color_fc =0x7f060107; // 2131099911
    public final static int color_fd =0x7f060108; // 2131099912
    /**
     * color_fee sorts after color_fd by its second letter alone: 'e' is above 'd', so its extra
     * length plays no part.
     */
    public final static int color_fee =0x7f060109; // 2131099913
    public final static int color_fragment_live_btn_details =0x7f06010a; // 2131099914
    /**
     * Receives 2131099915 in the static block. 2131099915 - 2131099648 = 267 = 0x10b, which lies
     * between color_fragment_live_btn_details (0x10a) and color_language_enable (0x10c). Past 0xff
     * the low part needs three hex digits, so in hex this is 0x7f06010b.
     */
    public final static int color_gray_light;
    public final static int color_language_enable =0x7f06010c; // 2131099916
    public final static int color_language_unable =0x7f06010d; // 2131099917
    public final static int color_light_blue =0x7f06010e; // 2131099918
    /**
     * The static block sets color_line_setting_black and _white to 2131099919 and 2131099920
     * (0x10f, 0x110). They bridge color_light_blue (0x10e) and color_primary (0x111).
     */
    public final static int color_line_setting_black;
    public final static int color_line_setting_white;
    public final static int color_primary =0x7f060111; // 2131099921
    public final static int color_primary_dark =0x7f060112; // 2131099922
    public final static int color_red_btn =0x7f060113; // 2131099923
    public final static int color_search_tab =0x7f060114; // 2131099924
    public final static int color_sel_red =0x7f060115; // 2131099925
    /**
     * Set to 2131099926 (0x116), between color_sel_red (0x115) and color_selector_red_white
     * (0x117). 'color_sel_' sorts first because '_' is below 'e', then 'color_select_' before
     * 'color_selector' because '_' is below 'o'.
     */
    public final static int color_select_red;
    public final static int color_selector_red_white =0x7f060117; // 2131099927
    public final static int color_spaceline =0x7f060118; // 2131099928
    public final static int color_sub_title =0x7f060119; // 2131099929
    public final static int color_title =0x7f06011a; // 2131099930
    public final static int color_trendview_yellow =0x7f06011b; // 2131099931
    public final static int color_tv_select_blue =0x7f06011c; // 2131099932
    /**
     * Constants and blank finals interleave here. color_txt_blue gets 2131099933 (0x11d) in the
     * static block, color_txt_blue_b is the constant 0x11e, and color_txt_blue_w gets 2131099935
     * (0x11f). All three are consecutive even though they are set in two different places.
     */
    public final static int color_txt_blue;
    public final static int color_txt_blue_b =0x7f06011e; // 2131099934
    public final static int color_txt_blue_w;
    public final static int color_txt_debt_grid_b =0x7f060120; // 2131099936
    public final static int color_txt_debt_grid_w =0x7f060121; // 2131099937
    public final static int color_txt_debt_group_b =0x7f060122; // 2131099938
    public final static int color_txt_debt_group_w =0x7f060123; // 2131099939
    public final static int color_txt_debt_speed_focus_b =0x7f060124; // 2131099940
    public final static int color_txt_debt_speed_focus_w =0x7f060125; // 2131099941
    public final static int color_txt_debt_speed_normal_b =0x7f060126; // 2131099942
    public final static int color_txt_debt_speed_normal_w =0x7f060127; // 2131099943
    public final static int color_txt_name_black =0x7f060128; // 2131099944
    public final static int color_txt_name_white =0x7f060129; // 2131099945
    public final static int color_txt_value_black =0x7f06012a; // 2131099946
    public final static int color_txt_value_white =0x7f06012b; // 2131099947
    /**
     * The static block assigns 2131099948 = 0x12c, one above color_txt_value_white (0x12b) and one
     * below color_wind_red (0x12d).
     */
    public final static int color_white;
    public final static int color_wind_red =0x7f06012d; // 2131099949
    public final static int common_after_before_black =0x7f06012e; // 2131099950
    public final static int common_after_before_white =0x7f06012f; // 2131099951
    public final static int common_bg_black =0x7f060130; // 2131099952
    public final static int common_bg_white =0x7f060131; // 2131099953
    /**
     * The static block gives 2131099954 (0x132), between common_bg_white (0x131) and
     * common_font_black (0x133).
     */
    public final static int common_color;
    public final static int common_font_black =0x7f060133; // 2131099955
    public final static int common_font_white =0x7f060134; // 2131099956
    public final static int common_indicator_title_black =0x7f060135; // 2131099957
    public final static int common_indicator_title_white =0x7f060136; // 2131099958
    public final static int common_label_text_b =0x7f060137; // 2131099959
    public final static int common_label_text_w =0x7f060138; // 2131099960
    public final static int common_line_black =0x7f060139; // 2131099961
    public final static int common_line_white =0x7f06013a; // 2131099962
    public final static int common_list_code_text =0x7f06013b; // 2131099963
    /**
     * common_lite_text_b and _w are set to 2131099966 and 2131099967, that is 0x13e and 0x13f.
     * common_list_code_text on the line above is 0x13b, so 0x13c and 0x13d belong to no field in
     * this class.
     */
    public final static int common_lite_text_b;
    public final static int common_lite_text_w;
    public final static int common_live_line =0x7f060140; // 2131099968
    /**
     * These five are all blank finals: common_normal_text_b and _w (0x141, 0x142),
     * common_sub_title_text_color_black and _white (0x143, 0x144), and common_tab_view_bg (0x145).
     * The static block assigns them 2131099969 to 2131099973 in order, after the constant
     * common_live_line at 0x140 and before company_bg at 0x146.
     */
    public final static int common_normal_text_b;
    public final static int common_normal_text_w;
    public final static int common_sub_title_text_color_black;
    public final static int common_sub_title_text_color_white;
    public final static int common_tab_view_bg;
    public final static int company_bg =0x7f060146; // 2131099974
    public final static int company_labelcolor =0x7f060147; // 2131099975
    public final static int contents_text =0x7f060148; // 2131099976
    public final static int cursor_color =0x7f060149; // 2131099977
    public final static int darkGray =0x7f06014a; // 2131099978
    public final static int dark_text =0x7f06014b; // 2131099979
    public final static int datePickerBackground =0x7f06014c; // 2131099980
    public final static int datePickerDivider =0x7f06014d; // 2131099981
    public final static int deepDark =0x7f06014e; // 2131099982
    public final static int deepDarkTransparent =0x7f06014f; // 2131099983
    public final static int default_background_b_3 =0x7f060150; // 2131099984
    public final static int default_background_w_3 =0x7f060151; // 2131099985
    /**
     * default_base_title_color_b, _w and default_black_color take 2131099986 to 2131099988 (0x152
     * to 0x154) from the static block, so default_card_b can start at 0x155.
     */
    public final static int default_base_title_color_b;
    public final static int default_base_title_color_w;
    public final static int default_black_color;
    public final static int default_card_b =0x7f060155; // 2131099989
    public final static int default_card_w =0x7f060156; // 2131099990
    public final static int default_cloud_gray_b =0x7f060157; // 2131099991
    public final static int default_cloud_gray_w =0x7f060158; // 2131099992
    public final static int default_cloud_highlight_color =0x7f060159; // 2131099993
    /**
     * Four blank finals in a row: default_cloud_title_b and _w and default_cloud_value_b and _w
     * receive 2131099994 to 2131099997 (0x15a to 0x15d). They sit between the constant
     * default_cloud_highlight_color (0x159) and default_danmaku_background_b (0x15e).
     */
    public final static int default_cloud_title_b;
    public final static int default_cloud_title_w;
    public final static int default_cloud_value_b;
    public final static int default_cloud_value_w;
    public final static int default_danmaku_background_b =0x7f06015e; // 2131099998
    public final static int default_danmaku_background_w =0x7f06015f; // 2131099999
    /**
     * The static block gives this 2131100000 (0x160), and default_hint_color_b and _w get
     * 2131100001 and 2131100002 (0x161, 0x162). All three follow default_danmaku_background_w,
     * 2131099999 (0x15f).
     */
    public final static int default_f5_bottom_toolbar_text_color_w;
    public final static int default_hint_color_b;
    public final static int default_hint_color_w;
    public final static int default_line_b =0x7f060163; // 2131100003
    public final static int default_line_w =0x7f060164; // 2131100004
    public final static int default_list_value_b =0x7f060165; // 2131100005
    public final static int default_list_value_w =0x7f060166; // 2131100006
    public final static int default_market_card_title_text_color_b =0x7f060167; // 2131100007
    public final static int default_market_card_title_text_color_w =0x7f060168; // 2131100008
    public final static int default_market_shortcut_b =0x7f060169; // 2131100009
    public final static int default_market_shortcut_w =0x7f06016a; // 2131100010
    /**
     * default_news_content_b and _w are set to 2131100011 and 2131100012 (0x16b, 0x16c), after
     * default_market_shortcut_w at 0x16a.
     */
    public final static int default_news_content_b;
    public final static int default_news_content_w;
    public final static int default_news_gray_b =0x7f06016d; // 2131100013
    public final static int default_news_gray_w =0x7f06016e; // 2131100014
    public final static int default_news_highlight_b =0x7f06016f; // 2131100015
    public final static int default_news_highlight_w =0x7f060170; // 2131100016
    public final static int default_news_read_b =0x7f060171; // 2131100017
    public final static int default_news_read_w =0x7f060172; // 2131100018
    public final static int default_search_btn_bg_b =0x7f060173; // 2131100019
    public final static int default_search_btn_bg_w =0x7f060174; // 2131100020
    public final static int default_tab_divider_b =0x7f060175; // 2131100021
    public final static int default_tab_divider_w =0x7f060176; // 2131100022
    /**
     * The static block sets default_txt_blue_b and _w and default_txt_color_b_3 and _w_3 to
     * 2131100023 through 2131100026 (0x177 to 0x17a). 'blue' sorts before 'color', so the blue
     * pair comes first.
     */
    public final static int default_txt_blue_b;
    public final static int default_txt_blue_w;
    public final static int default_txt_color_b_3;
    public final static int default_txt_color_w_3;
    public final static int default_txt_gray_b =0x7f06017b; // 2131100027
    public final static int default_txt_gray_w =0x7f06017c; // 2131100028
    /**
     * Assigned 2131100029 (0x17d), between default_txt_gray_w (0x17c) and
     * design_bottom_navigation_shadow_color (0x17e). 'def' sorts before 'des'.
     */
    public final static int default_white_color;
    public final static int design_bottom_navigation_shadow_color =0x7f06017e; // 2131100030
    public final static int design_box_stroke_color =0x7f06017f; // 2131100031
    public final static int design_dark_default_color_background =0x7f060180; // 2131100032
    public final static int design_dark_default_color_error =0x7f060181; // 2131100033
    public final static int design_dark_default_color_on_background =0x7f060182; // 2131100034
    public final static int design_dark_default_color_on_error =0x7f060183; // 2131100035
    public final static int design_dark_default_color_on_primary =0x7f060184; // 2131100036
    public final static int design_dark_default_color_on_secondary =0x7f060185; // 2131100037
    public final static int design_dark_default_color_on_surface =0x7f060186; // 2131100038
    public final static int design_dark_default_color_primary =0x7f060187; // 2131100039
    public final static int design_dark_default_color_primary_dark =0x7f060188; // 2131100040
    public final static int design_dark_default_color_primary_variant =0x7f060189; // 2131100041
    public final static int design_dark_default_color_secondary =0x7f06018a; // 2131100042
    public final static int design_dark_default_color_secondary_variant =0x7f06018b; // 2131100043
    public final static int design_dark_default_color_surface =0x7f06018c; // 2131100044
    /**
     * 'design_dark_' sorts before 'design_default_' because 'a' precedes 'e'. So the
     * design_dark_default_* ids (0x180 to 0x18c) all come before this one at 0x18d.
     */
    public final static int design_default_color_background =0x7f06018d; // 2131100045
    public final static int design_default_color_error =0x7f06018e; // 2131100046
    public final static int design_default_color_on_background =0x7f06018f; // 2131100047
    public final static int design_default_color_on_error =0x7f060190; // 2131100048
    public final static int design_default_color_on_primary =0x7f060191; // 2131100049
    public final static int design_default_color_on_secondary =0x7f060192; // 2131100050
    public final static int design_default_color_on_surface =0x7f060193; // 2131100051
    public final static int design_default_color_primary =0x7f060194; // 2131100052
    public final static int design_default_color_primary_dark =0x7f060195; // 2131100053
    public final static int design_default_color_primary_variant =0x7f060196; // 2131100054
    public final static int design_default_color_secondary =0x7f060197; // 2131100055
    public final static int design_default_color_secondary_variant =0x7f060198; // 2131100056
    public final static int design_default_color_surface =0x7f060199; // 2131100057
    public final static int design_error =0x7f06019a; // 2131100058
    public final static int design_fab_shadow_end_color =0x7f06019b; // 2131100059
    public final static int design_fab_shadow_mid_color =0x7f06019c; // 2131100060
    public final static int design_fab_shadow_start_color =0x7f06019d; // 2131100061
    public final static int design_fab_stroke_end_inner_color =0x7f06019e; // 2131100062
    public final static int design_fab_stroke_end_outer_color =0x7f06019f; // 2131100063
    public final static int design_fab_stroke_top_inner_color =0x7f0601a0; // 2131100064
    public final static int design_fab_stroke_top_outer_color =0x7f0601a1; // 2131100065
    public final static int design_icon_tint =0x7f0601a2; // 2131100066
    public final static int design_snackbar_background_color =0x7f0601a3; // 2131100067
    public final static int design_text_hint =0x7f0601a4; // 2131100068
    public final static int design_text_level1 =0x7f0601a5; // 2131100069
    /**
     * design_text_level1_black (0x1a6) follows design_text_level1 (0x1a5) because the shorter
     * name, a prefix of the longer, sorts first.
     */
    public final static int design_text_level1_black =0x7f0601a6; // 2131100070
    public final static int design_text_level3 =0x7f0601a7; // 2131100071
    public final static int design_text_level3_black =0x7f0601a8; // 2131100072
    public final static int detail_bg_color =0x7f0601a9; // 2131100073
    public final static int dialog_permission_b =0x7f0601aa; // 2131100074
    public final static int dialog_permission_line_b =0x7f0601ab; // 2131100075
    public final static int dialog_permission_line_w =0x7f0601ac; // 2131100076
    public final static int dialog_permission_w =0x7f0601ad; // 2131100077
    public final static int dim_foreground_disabled_material_dark =0x7f0601ae; // 2131100078
    /**
     * This is the last field written in hex with a decimal echo: 0x7f0601af is base + 431 =
     * 2131100079. The next declaration, 2131100080, is 0x7f0601b0, so the change of notation does
     * not break the sequence.
     */
    public final static int dim_foreground_disabled_material_light =0x7f0601af; // 2131100079


    /**
     * A decimal literal for 0x7f0601b0. Both forms give the same int, and the field is still a
     * compile-time constant that javac inlines into callers.
     */
    public static final int dim_foreground_material_dark = 2131100080;

    public static final int dim_foreground_material_light = 2131100081;

    public static final int divider_color = 2131100082;

    public static final int divider_color_thin = 2131100083;

    /**
     * The upper-case 'R' does not affect the order here: 'dow' sorts after 'div' and before 'dra'.
     * That places 2131100084 between divider_color_thin (083) and draw_board_mask (085).
     */
    public static final int downRow = 2131100084;

    public static final int draw_board_mask = 2131100085;

    public static final int draw_board_tab_txt_selector = 2131100086;

    public static final int drop_down_selected = 2131100087;

    public static final int drop_down_unselected = 2131100088;

    /**
     * Color For Eco.
     */
    public static final int eco_value_color_b;

    /**
     * Color For Eco.
     */
    public static final int eco_value_color_w;

    /**
     * The static block gives eco_value_color_b and eco_value_color_w, declared above, 2131100089
     * and 2131100090. That puts them between drop_down_unselected (2131100088) and this id,
     * 2131100091; 'eco_' sorts before 'econ' because '_' is below 'n'.
     */
    public static final int economy_color = 2131100091;

    public static final int em_indicator_normal = 2131100092;

    public static final int em_indicator_select = 2131100093;

    public static final int emojicon_tab_nomal = 2131100094;

    public static final int emojicon_tab_selected = 2131100095;

    public static final int emui_color_gray_1 = 2131100096;

    /**
     * emui_color_gray_10 (2131100097) comes before emui_color_gray_7 (2131100098) because the
     * suffix is compared as text: '1' is below '7'.
     */
    public static final int emui_color_gray_10 = 2131100097;

    public static final int emui_color_gray_7 = 2131100098;

    public static final int encode_view = 2131100099;

    public static final int enterprise_green = 2131100100;

    public static final int enterprise_red = 2131100101;

    public static final int error_color_material_dark = 2131100102;

    public static final int error_color_material_light = 2131100103;

    public static final int estimate_line_black = 2131100104;

    public static final int estimate_line_white = 2131100105;

    public static final int exlist_title_bg_black = 2131100106;

    public static final int exlist_title_bg_white = 2131100107;

    public static final int exlist_title_txt_black = 2131100108;

    public static final int exlist_title_txt_white = 2131100109;

    public static final int exo_edit_mode_background_color = 2131100110;

    public static final int exo_error_message_background_color = 2131100111;

    /**
     * The f5_* names come after the exlist_* and exo_* names because 'f' follows 'e'. The first,
     * 2131100112, is 2131099648 + 464, which is 0x7f0601d0.
     */
    public static final int f5_active_seat_header_b = 2131100112;

    public static final int f5_active_seat_header_w = 2131100113;

    public static final int f5_blue = 2131100114;

    /**
     * black.
     */
    public static final int f5_bnond_pop_view_black = 2131100115;

    /**
     * white.
     */
    public static final int f5_bnond_pop_view_white = 2131100116;

    public static final int f5_bond_kungfu_common_font_black = 2131100117;

    public static final int f5_bond_kungfu_common_font_white = 2131100118;

    public static final int f5_bond_kungfu_estimate_line_black = 2131100119;

    public static final int f5_bond_kungfu_estimate_line_white = 2131100120;

    public static final int f5_bond_kungfu_no_match_point = 2131100121;

    public static final int f5_bond_kungfu_overlap_line_black = 2131100122;

    public static final int f5_bond_kungfu_overlap_line_white = 2131100123;

    public static final int f5_bond_kungfu_overseas_legend_bg_black = 2131100124;

    public static final int f5_bond_kungfu_overseas_legend_bg_white = 2131100125;

    public static final int f5_bond_kungfu_overseas_line_price_black = 2131100126;

    public static final int f5_bond_kungfu_overseas_line_price_white = 2131100127;

    public static final int f5_bond_kungfu_overseas_line_spread_black = 2131100128;

    public static final int f5_bond_kungfu_overseas_line_spread_white = 2131100129;

    public static final int f5_bond_kungfu_overseas_line_ytm_black = 2131100130;

    public static final int f5_bond_kungfu_overseas_line_ytm_white = 2131100131;

    public static final int f5_bond_kungfu_text_color_estate_b = 2131100132;

    public static final int f5_bond_kungfu_text_color_estate_w = 2131100133;

    public static final int f5_bond_kungfu_text_color_finance_b = 2131100134;

    public static final int f5_bond_kungfu_text_color_finance_w = 2131100135;

    public static final int f5_bond_kungfu_text_color_normal_b = 2131100136;

    public static final int f5_bond_kungfu_text_color_normal_w = 2131100137;

    public static final int f5_bond_kungfu_text_color_nothing_b = 2131100138;

    public static final int f5_bond_kungfu_text_color_nothing_w = 2131100139;

    public static final int f5_bond_kungfu_text_color_smi_b = 2131100140;

    public static final int f5_bond_kungfu_text_color_smi_w = 2131100141;

    public static final int f5_bond_kungfu_trend_line_black = 2131100142;

    public static final int f5_bond_kungfu_trend_line_white = 2131100143;

    public static final int f5_bottom_operate_text_color = 2131100144;

    public static final int f5_chart_paint_text = 2131100145;

    public static final int f5_check_txt_selector_color_b = 2131100146;

    public static final int f5_check_txt_selector_color_w = 2131100147;

    public static final int f5_color_buy_selector = 2131100148;

    public static final int f5_color_event_blue = 2131100149;

    public static final int f5_common_list_code_text = 2131100150;

    public static final int f5_daily_briefing_stroke = 2131100151;

    public static final int f5_danmaku_text = 2131100152;

    public static final int f5_flash_trade_select_hold_black = 2131100153;

    public static final int f5_flash_trade_select_hold_white = 2131100154;

    /**
     * 资金流入颜色.
     */
    public static final int f5_flow_in_black = 2131100155;

    /**
     * 资金流入颜色.
     */
    public static final int f5_flow_in_white = 2131100156;

    /**
     * 资金流出颜色.
     */
    public static final int f5_flow_out_black = 2131100157;

    /**
     * 资金流出颜色.
     */
    public static final int f5_flow_out_white = 2131100158;

    /**
     * 'green' sorts before 'red', so the two green grades (2131100159, 2131100160) come before the
     * three red ones (2131100161 to 2131100163).
     */
    public static final int f5_grade_green_1 = 2131100159;

    public static final int f5_grade_green_2 = 2131100160;

    public static final int f5_grade_red_1 = 2131100161;

    public static final int f5_grade_red_2 = 2131100162;

    public static final int f5_grade_red_3 = 2131100163;

    public static final int f5_handicap_back = 2131100164;

    public static final int f5_heavy_canbuy_color = 2131100165;

    public static final int f5_heavy_color_buy_selector = 2131100166;

    public static final int f5_heavy_notbuy_color = 2131100167;

    public static final int f5_indicator_title_black = 2131100168;

    public static final int f5_indicator_title_white = 2131100169;

    public static final int f5_list_divider_color_black = 2131100170;

    public static final int f5_list_divider_color_white = 2131100171;

    public static final int f5_news_year = 2131100172;

    public static final int f5_paint_text = 2131100173;

    public static final int f5_plate_line_color = 2131100174;

    public static final int f5_red = 2131100175;

    /**
     * Six green ids and then six red ones run from 2131100176 to 2131100187, each colour in suffix
     * order 1 to 6. No suffix reaches 10, so text order matches numeric order: green_n is
     * 2131100175 + n and red_n is 2131100181 + n.
     */
    public static final int f5_sector_item_bg_green_1 = 2131100176;

    public static final int f5_sector_item_bg_green_2 = 2131100177;

    public static final int f5_sector_item_bg_green_3 = 2131100178;

    public static final int f5_sector_item_bg_green_4 = 2131100179;

    public static final int f5_sector_item_bg_green_5 = 2131100180;

    public static final int f5_sector_item_bg_green_6 = 2131100181;

    public static final int f5_sector_item_bg_red_1 = 2131100182;

    public static final int f5_sector_item_bg_red_2 = 2131100183;

    public static final int f5_sector_item_bg_red_3 = 2131100184;

    public static final int f5_sector_item_bg_red_4 = 2131100185;

    public static final int f5_sector_item_bg_red_5 = 2131100186;

    public static final int f5_sector_item_bg_red_6 = 2131100187;

    public static final int f5_sector_item_text_common_white = 2131100188;

    public static final int f5_sector_item_text_green_1 = 2131100189;

    public static final int f5_sector_item_text_green_2 = 2131100190;

    public static final int f5_sector_item_text_red = 2131100191;

    public static final int f5_share_black_bg = 2131100192;

    /**
     * A blank final: the static block assigns 2131100193, between f5_share_black_bg (2131100192)
     * and f5_sub_title_text (2131100194). Its black twin is a constant, so only the black id is
     * inlined into callers.
     */
    public static final int f5_share_white_bg;

    public static final int f5_sub_title_text = 2131100194;

    public static final int f5_tab_fund_driver_white = 2131100195;

    public static final int f5_text_black = 2131100196;

    public static final int f5_tip = 2131100197;

    public static final int f5_tip_bg = 2131100198;

    /**
     * F9.
     */
    public static final int f9_bg_b = 2131100199;

    /**
     * F9.
     */
    public static final int f9_bg_choose_normal_black = 2131100200;

    /**
     * F9.
     */
    public static final int f9_bg_choose_normal_white = 2131100201;

    public static final int f9_bg_choose_select_black = 2131100202;

    public static final int f9_bg_choose_select_white = 2131100203;

    /**
     * F9.
     */
    public static final int f9_bg_w = 2131100204;

    /**
     * The f9_bg_* ids above end at f9_bg_w (2131100204), and this one follows at 2131100205.
     * 'f9_bl' sorts after 'f9_bg' because 'l' is above 'g'.
     */
    public static final int f9_blank_white_c = 2131100205;

    public static final int f9_bottom_textColor = 2131100206;

    public static final int f9_catalogue_txt_color = 2131100207;

    public static final int f9_catalogue_txt_color_b = 2131100208;

    public static final int f9_eps_line = 2131100209;

    /**
     * F9.
     */
    public static final int f9_footer_b = 2131100210;

    /**
     * F9.
     */
    public static final int f9_footer_w = 2131100211;

    /**
     * f9_group_b (2131100212) comes before f9_group_background_b (2131100213) because a name that
     * is a prefix of a longer one sorts first. f9_group_w (2131100215) comes after both background
     * ids since 'w' is above 'b'.
     */
    public static final int f9_group_b = 2131100212;

    /**
     * F9.
     */
    public static final int f9_group_background_b = 2131100213;

    /**
     * F9.
     */
    public static final int f9_group_background_w = 2131100214;

    public static final int f9_group_w = 2131100215;

    /**
     * F9.
     */
    public static final int f9_header_b = 2131100216;

    /**
     * F9.
     */
    public static final int f9_header_w = 2131100217;

    public static final int f9_item_b = 2131100218;

    public static final int f9_item_w = 2131100219;

    /**
     * F9.
     */
    public static final int f9_news_time_txt_black = 2131100220;

    /**
     * F9.
     */
    public static final int f9_news_time_txt_white = 2131100221;

    /**
     * A similarly named field, post_btn_delete_selector, holds 0x7f060630 further down. The two
     * ids differ, so passing one where the other is expected names a different resource.
     */
    public static final int f9_post_btn_delete_selector = 2131100222;

    public static final int f9_search_bg = 2131100223;

    public static final int f9_selector_color_b = 2131100224;

    public static final int f9_selector_color_w = 2131100225;

    public static final int f9_tv_choose_black = 2131100226;

    public static final int f9_tv_choose_white = 2131100227;

    public static final int filter_item_text_color = 2131100228;

    public static final int finance_model_belowLine_black = 2131100229;

    public static final int finance_model_belowLine_white = 2131100230;

    public static final int finance_model_topLine_black = 2131100231;

    public static final int finance_model_topLine_white = 2131100232;

    public static final int finance_naviga_bg = 2131100233;

    public static final int find_line_color_black = 2131100234;

    public static final int find_line_color_white = 2131100235;

    public static final int find_sep_color_black = 2131100236;

    public static final int find_sep_color_white = 2131100237;

    /**
     * find_space_bg_color_black and _white receive 2131100238 and 2131100239 in the static block.
     * They fill the gap between find_sep_color_white (237) and find_text1_color_black (240).
     */
    public static final int find_space_bg_color_black;

    public static final int find_space_bg_color_white;

    public static final int find_text1_color_black = 2131100240;

    public static final int find_text1_color_white = 2131100241;

    /**
     * Six fixed_list_title_* fields alternate between the static block and constants. bg_black
     * gets 2131100242 (static), bg_black_select 243 (constant), bg_white 244 (static) and
     * bg_white_select 245 (constant); text_black 246 and text_white 247 are both static.
     * 'bg_black' sorts before 'bg_black_select' because it is its prefix.
     */
    public static final int fixed_list_title_bg_black;

    public static final int fixed_list_title_bg_black_select = 2131100243;

    public static final int fixed_list_title_bg_white;

    public static final int fixed_list_title_bg_white_select = 2131100245;

    public static final int fixed_list_title_text_black;

    public static final int fixed_list_title_text_white;

    /**
     * 资金流入颜色.
     */
    public static final int flow_in_black = 2131100248;

    /**
     * 资金流入颜色.
     */
    public static final int flow_in_white = 2131100249;

    /**
     * 资金流出颜色.
     */
    public static final int flow_out_black = 2131100250;

    /**
     * 资金流出颜色.
     */
    public static final int flow_out_white = 2131100251;

    /**
     * 字体颜色.
     */
    public static final int font_color_1 = 2131100252;

    /**
     * font_color_n and font_color_n_w alternate, so font_color_1 is 2131100252 and this one is
     * 2131100253. For n from 1 to 6 the plain id is 2131100250 + 2n, and the _w id is one more.
     */
    public static final int font_color_1_w = 2131100253;

    public static final int font_color_2 = 2131100254;

    public static final int font_color_2_w = 2131100255;

    public static final int font_color_3 = 2131100256;

    public static final int font_color_3_w = 2131100257;

    public static final int font_color_4 = 2131100258;

    public static final int font_color_4_w = 2131100259;

    public static final int font_color_5 = 2131100260;

    public static final int font_color_5_w = 2131100261;

    public static final int font_color_6 = 2131100262;

    public static final int font_color_6_w = 2131100263;

    /**
     * After the numbered pairs come green (2131100264, 265) and the blank finals font_color_red
     * and font_color_red_w, which the static block sets to 2131100266 and 2131100267. Digits sort
     * before letters, which is why the numbered ids come first.
     */
    public static final int font_color_green = 2131100264;

    public static final int font_color_green_w = 2131100265;

    public static final int font_color_red;

    public static final int font_color_red_w;

    public static final int forecast_textColor_black = 2131100268;

    public static final int forecast_textColor_white = 2131100269;

    public static final int foreground_material_dark = 2131100270;

    public static final int foreground_material_light = 2131100271;

    /**
     * Upper-case 'C' and 'N' sort before '_'. So fundCode_normal (272), its _b and _w forms (273,
     * 274) and fundName_large (275) all come before fund_holders_structure_text_color_b (276).
     */
    public static final int fundCode_normal = 2131100272;

    public static final int fundCode_normal_b = 2131100273;

    public static final int fundCode_normal_w = 2131100274;

    public static final int fundName_large = 2131100275;

    public static final int fund_holders_structure_text_color_b = 2131100276;

    public static final int fund_holders_structure_text_color_w = 2131100277;

    public static final int fund_textColor_b = 2131100278;

    /**
     * A blank final set to 2131100279 in the static block. It follows the constant
     * fund_textColor_b (278) and precedes fund_trend_line_color (280).
     */
    public static final int fund_textColor_w;

    public static final int fund_trend_line_color = 2131100280;

    /**
     * This one gets 2131100281 from the static block, while fund_valueColor_w just below is the
     * constant 2131100282.
     */
    public static final int fund_valueColor_b;

    public static final int fund_valueColor_w = 2131100282;

    /**
     * 'gap' sorts after 'fund' and before 'grade'. So its static-block value, 2131100283, fills
     * the single slot between fund_valueColor_w (282) and grade_green_1 (284).
     */
    public static final int gap_bg_color_white;

    public static final int grade_green_1 = 2131100284;

    public static final int grade_green_2 = 2131100285;

    public static final int grade_red_1 = 2131100286;

    public static final int grade_red_2 = 2131100287;

    public static final int grade_red_3 = 2131100288;

    public static final int grail_bg_b = 2131100289;

    public static final int grail_bg_w = 2131100290;

    public static final int grail_line_b = 2131100291;

    public static final int grail_line_w = 2131100292;

    public static final int grail_name_b = 2131100293;

    public static final int grail_name_w = 2131100294;

    /**
     * A compile-time constant, so callers keep 2131100295 as a literal. black and white, by
     * contrast, are assigned in the static block and read at run time.
     */
    public static final int gray = 2131100295;

    public static final int green_color = 2131100296;

    public static final int green_down = 2131100297;

    public static final int green_transparent = 2131100298;

    public static final int grid_picker_bg_selected_black = 2131100299;

    public static final int grid_picker_bg_unselected_black = 2131100300;

    public static final int grid_picker_text2_selected_black = 2131100301;

    public static final int grid_picker_text2_unselected_black = 2131100302;

    public static final int grid_picker_text_selected_black = 2131100303;

    public static final int grid_picker_text_unselected_black = 2131100304;

    public static final int grid_state_focused = 2131100305;

    /**
     * 隐私管理取消按钮背景颜色.
     */
    public static final int gt_one_login_auth_dialog_disagree_btn_normal = 2131100306;

    /**
     * 隐私管理取消按钮点击状态背景颜色.
     */
    public static final int gt_one_login_auth_dialog_disagree_btn_pressed = 2131100307;

    /**
     * 一键登录背景颜色.
     */
    public static final int gt_one_login_bg_color = 2131100308;

    /**
     * 隐私管理同意按钮背景颜色.
     */
    public static final int gt_one_login_btn_normal_color = 2131100309;

    /**
     * 隐私管理同意按钮点击状态背景颜色.
     */
    public static final int gt_one_login_btn_pressed_color = 2131100310;

    /**
     * 协议复选框未选中状态背景颜色.
     */
    public static final int gt_one_login_btn_unchecked_normal_color = 2131100311;

    /**
     * 协议复选框点击状态背景颜色.
     */
    public static final int gt_one_login_btn_unchecked_pressed_color = 2131100312;

    /**
     * 导航栏背景颜色.
     */
    public static final int gt_one_login_nav_color = 2131100313;

    /**
     * 导航栏字体颜色.
     */
    public static final int gt_one_login_nav_text_color = 2131100314;

    /**
     * 手机号字体颜色.
     */
    public static final int gt_one_login_number_color = 2131100315;

    /**
     * 口号字体颜色.
     */
    public static final int gt_one_login_slogan_text_color = 2131100316;

    /**
     * 切换账号字体颜色.
     */
    public static final int gt_one_login_switch_text_color = 2131100317;

    /**
     * 2131100318 is 0x7f06029e. The gt_one_login_* ids above end at 2131100317, and this one
     * follows because 'h' comes after 'g'.
     */
    public static final int header_text_color_b = 2131100318;

    public static final int header_text_color_w = 2131100319;

    public static final int help_button_view = 2131100320;

    public static final int help_view = 2131100321;

    public static final int highlighted_text_material_dark = 2131100322;

    public static final int highlighted_text_material_light = 2131100323;

    public static final int hint_gray = 2131100324;

    public static final int history_content_color = 2131100325;

    public static final int history_title_color = 2131100326;

    public static final int home_item_label_color_black = 2131100327;

    public static final int home_item_label_color_white = 2131100328;

    /**
     * A blank final assigned 2131100329, between home_item_label_color_white (328) and
     * home_wind_esg_content_black (330).
     */
    public static final int home_title_line_color;

    public static final int home_wind_esg_content_black = 2131100330;

    /**
     * Its black twin just above is the constant 2131100330. This one is set to 2131100331 in the
     * static block, and home_wind_esg_line_color_black then takes 2131100332.
     */
    public static final int home_wind_esg_content_white;

    public static final int home_wind_esg_line_color_black = 2131100332;

    public static final int home_wind_esg_second_title_color_black = 2131100333;

    /**
     * The static block sets this to 2131100334, after home_wind_esg_second_title_color_black
     * (333); 'second' sorts before 'title'.
     */
    public static final int home_wind_esg_title_color_black;

    public static final int hor_testFont = 2131100335;

    public static final int hot_3c_ended_color = 2131100336;

    /**
     * hot_3c_live_color (2131100337) and hot_3c_pending_color (2131100339) are blank finals, while
     * hot_3c_live_red_color between them is the constant 2131100338. hot_3c_live_color sorts first
     * because after 'live_' its 'c' is below 'r'.
     */
    public static final int hot_3c_live_color;

    public static final int hot_3c_live_red_color = 2131100338;

    public static final int hot_3c_pending_color;

    /**
     * The static block gives hot_search_background_color_black, hot_search_bg_black and
     * hot_search_bg_white 2131100340 to 2131100342. 'backg' sorts before 'bg_' because 'a' is
     * below 'g'.
     */
    public static final int hot_search_background_color_black;

    public static final int hot_search_bg_black;

    public static final int hot_search_bg_white;

    public static final int hui_color_title = 2131100343;

    public static final int ic_back_press = 2131100344;

    /**
     * Text order again differs from numeric order. blue_100, 200, 300 and 400 (345 to 348) come
     * before blue_50 (349), and blue_500 follows at 350 because '50' is a prefix of '500'.
     * blue_main (355) follows blue_900 since digits are below letters.
     */
    public static final int ijk_color_blue_100 = 2131100345;

    public static final int ijk_color_blue_200 = 2131100346;

    public static final int ijk_color_blue_300 = 2131100347;

    public static final int ijk_color_blue_400 = 2131100348;

    public static final int ijk_color_blue_50 = 2131100349;

    public static final int ijk_color_blue_500 = 2131100350;

    public static final int ijk_color_blue_600 = 2131100351;

    public static final int ijk_color_blue_700 = 2131100352;

    public static final int ijk_color_blue_800 = 2131100353;

    public static final int ijk_color_blue_900 = 2131100354;

    public static final int ijk_color_blue_main = 2131100355;

    public static final int ijk_transparent_dark = 2131100356;

    /**
     * The im_* ids mostly come in _dark and _light pairs with consecutive ids, dark first because
     * 'd' is below 'l'. In some pairs the light member is a blank final and is assigned in the
     * static block.
     */
    public static final int im_bg_alert_dark = 2131100357;

    public static final int im_bg_alert_light = 2131100358;

    /**
     * Both im_bg_bottom_action ids are blank finals, set to 2131100359 and 2131100360 in the
     * static block. They sit between im_bg_alert_light (358) and im_bg_bubble_dark (361).
     */
    public static final int im_bg_bottom_action_dark;

    public static final int im_bg_bottom_action_light;

    public static final int im_bg_bubble_dark = 2131100361;

    public static final int im_bg_bubble_light = 2131100362;

    public static final int im_bg_bubble_selected_dark = 2131100363;

    public static final int im_bg_bubble_selected_light = 2131100364;

    public static final int im_bg_edit_dark = 2131100365;

    public static final int im_bg_edit_light = 2131100366;

    public static final int im_bg_emoji_delete_button_dark = 2131100367;

    public static final int im_bg_emoji_delete_button_light = 2131100368;

    public static final int im_bg_emoji_selected_dark = 2131100369;

    public static final int im_bg_emoji_selected_light = 2131100370;

    /**
     * im_bg_file_item_dark and _light (372, 373) sit between im_bg_file_dark (371) and
     * im_bg_file_light (374), because after 'im_bg_file_' the letter 'd' is below 'i', which is
     * below 'l'. Pairing a dark id with its light id by adding 1 fails here.
     */
    public static final int im_bg_file_dark = 2131100371;

    public static final int im_bg_file_item_dark = 2131100372;

    public static final int im_bg_file_item_light = 2131100373;

    public static final int im_bg_file_light = 2131100374;

    public static final int im_bg_float_dark = 2131100375;

    public static final int im_bg_float_light = 2131100376;

    public static final int im_bg_fun_page_dark = 2131100377;

    public static final int im_bg_fun_page_light = 2131100378;

    public static final int im_bg_index_dark = 2131100379;

    public static final int im_bg_index_light = 2131100380;

    public static final int im_bg_info_dark = 2131100381;

    public static final int im_bg_info_light = 2131100382;

    public static final int im_bg_input_dark = 2131100383;

    public static final int im_bg_input_light = 2131100384;

    public static final int im_bg_item_normal_dark = 2131100385;

    public static final int im_bg_item_normal_light = 2131100386;

    public static final int im_bg_item_selected_dark = 2131100387;

    public static final int im_bg_item_selected_light = 2131100388;

    public static final int im_bg_item_top_dark = 2131100389;

    public static final int im_bg_item_top_light = 2131100390;

    public static final int im_bg_new_message_dark = 2131100391;

    public static final int im_bg_new_message_light = 2131100392;

    public static final int im_bg_page_dark = 2131100393;

    /**
     * A blank final set to 2131100394 in the static block, directly after its constant twin
     * im_bg_page_dark (393).
     */
    public static final int im_bg_page_light;

    public static final int im_bg_search_dark = 2131100395;

    public static final int im_bg_search_light = 2131100396;

    public static final int im_bg_short_clickable_button_hollow_dark = 2131100397;

    public static final int im_bg_short_clickable_button_hollow_light = 2131100398;

    public static final int im_bg_short_clickable_button_solid_dark = 2131100399;

    public static final int im_bg_short_clickable_button_solid_light = 2131100400;

    public static final int im_bg_speak_dark = 2131100401;

    public static final int im_bg_speak_light = 2131100402;

    public static final int im_div_one_dark = 2131100403;

    public static final int im_div_one_light = 2131100404;

    public static final int im_div_two_dark = 2131100405;

    public static final int im_div_two_light = 2131100406;

    public static final int im_text_alert_dark = 2131100407;

    public static final int im_text_alert_light = 2131100408;

    public static final int im_text_bottom_action_dark = 2131100409;

    public static final int im_text_bottom_action_light = 2131100410;

    public static final int im_text_disable_dark = 2131100411;

    public static final int im_text_disable_light = 2131100412;

    public static final int im_text_float_dark = 2131100413;

    public static final int im_text_float_light = 2131100414;

    public static final int im_text_index_dark = 2131100415;

    public static final int im_text_index_light = 2131100416;

    public static final int im_text_long_delete_button_dark = 2131100417;

    public static final int im_text_long_delete_button_light = 2131100418;

    public static final int im_text_long_normal_button_dark = 2131100419;

    public static final int im_text_long_normal_button_light = 2131100420;

    public static final int im_text_main_dark = 2131100421;

    /**
     * The static block assigns 2131100422. im_text_main_dark is the constant 2131100421 just
     * above, so only the dark id can be a case label.
     */
    public static final int im_text_main_light;

    public static final int im_text_new_message_dark = 2131100423;

    public static final int im_text_new_message_light = 2131100424;

    public static final int im_text_search_hint_dark = 2131100425;

    public static final int im_text_search_hint_light = 2131100426;

    public static final int im_text_secondary_dark = 2131100427;

    /**
     * The static block assigns 2131100428, one above im_text_secondary_dark (427).
     */
    public static final int im_text_secondary_light;

    public static final int im_text_short_clickable_button_hollow_dark = 2131100429;

    public static final int im_text_short_clickable_button_hollow_light = 2131100430;

    public static final int im_text_short_clickable_button_solid_dark = 2131100431;

    public static final int im_text_short_clickable_button_solid_light = 2131100432;

    public static final int im_text_speak_dark = 2131100433;

    public static final int im_text_speak_light = 2131100434;

    public static final int im_voice_call_background = 2131100435;

    /**
     * 'im_' sorts before 'ima' because '_' (0x5f) is below 'a' (0x61). So every im_* id above
     * comes before image_color_accent at 2131100436.
     */
    public static final int image_color_accent = 2131100436;

    public static final int image_color_black = 2131100437;

    public static final int image_color_blue = 2131100438;

    public static final int image_color_cyan = 2131100439;

    public static final int image_color_primary = 2131100440;

    public static final int image_color_red = 2131100441;

    public static final int image_color_white = 2131100442;

    public static final int image_color_yellow = 2131100443;

    public static final int index_analysis_color_b = 2131100444;

    /**
     * The next field jumps from 2131100445 to 2131100448, so 2131100446 and 2131100447 (0x7f06031e
     * and 0x7f06031f) belong to no field in this class.
     */
    public static final int index_analysis_color_w = 2131100445;

    public static final int indudtry_left_list_item_bg_black = 2131100448;

    public static final int indudtry_left_list_item_bg_white = 2131100449;

    /**
     * The static block sets the four industry_bg_color_1_* and _2_* blank finals to 2131100450 to
     * 2131100453, while industry_bg_color_3_* are constants at 454 and 455. 'indudtry' on the
     * lines above sorts before 'industry' because 'd' is below 's'.
     */
    public static final int industry_bg_color_1_black;

    public static final int industry_bg_color_1_white;

    public static final int industry_bg_color_2_black;

    public static final int industry_bg_color_2_white;

    public static final int industry_bg_color_3_black = 2131100454;

    public static final int industry_bg_color_3_white = 2131100455;

    public static final int industry_group_header_bg_black = 2131100456;

    public static final int industry_group_header_bg_white = 2131100457;

    public static final int industry_select_bg_black = 2131100458;

    public static final int industry_select_bg_white = 2131100459;

    public static final int info_live_news_time_txt_black = 2131100460;

    public static final int info_live_news_time_txt_white = 2131100461;

    public static final int info_selector_news_font_item = 2131100462;

    public static final int info_selector_news_show_all_font_item = 2131100463;

    public static final int info_show_all_selected_black = 2131100464;

    public static final int info_show_all_selected_white = 2131100465;

    public static final int info_show_all_unselected_black = 2131100466;

    public static final int info_show_all_unselected_white = 2131100467;

    public static final int info_text_label_default_b = 2131100468;

/**
 * Colour resource identifiers.
 */

    public static final int info_text_label_default_w = 2131100469;

    public static final int info_top_tab_line_color = 2131100470;

    /**
     * 'Y' (0x59) sorts below '_' (0x5f), so investYear_color takes 2131100471, before invest_year
     * at 2131100472.
     */
    public static final int investYear_color = 2131100471;

    public static final int invest_year = 2131100472;

    public static final int ip_camera_pre = 2131100473;

    public static final int ip_color_accent = 2131100474;

    public static final int ip_color_press = 2131100475;

    public static final int ip_color_primary = 2131100476;

    public static final int ip_color_primary_dark = 2131100477;

    public static final int ip_color_primary_trans = 2131100478;

    public static final int ip_crop_back = 2131100479;

    public static final int ip_crop_frame = 2131100480;

    public static final int ip_crop_guide = 2131100481;

    public static final int ip_crop_handle = 2131100482;

    public static final int ip_pb_back_color = 2131100483;

    public static final int ip_pb_color = 2131100484;

    public static final int ip_text_primary_inverted = 2131100485;

    public static final int ip_text_secondary_inverted = 2131100486;

    public static final int issue_textColor_b = 2131100487;

    public static final int issue_textColor_w = 2131100488;

    /**
     * The static block assigns 2131100489, between issue_textColor_w (488) and iwind_divider_color
     * (490).
     */
    public static final int item_bg_gray;

    public static final int iwind_divider_color = 2131100490;

    /**
     * The static block assigns 2131100491. iwind_divider_color (490) and iwind_white (492) on
     * either side are constants.
     */
    public static final int iwind_gray;

    public static final int iwind_white = 2131100492;

    public static final int iwindtab_orange = 2131100493;

    public static final int iwindtab_red = 2131100494;

    public static final int keyboardBackColor = 2131100495;

    public static final int keyboardDeep = 2131100496;

    public static final int keyboardKeyBack = 2131100497;

    public static final int keyboardKeyWhiteColor = 2131100498;

    public static final int keyboardNormal = 2131100499;

    public static final int keyboardPress = 2131100500;

    public static final int keyboardTopBgWhite = 2131100501;

    /**
     * Six label_risk_* blank finals take 2131100502 to 2131100507 in the order high, low, medium,
     * each _b before _w. That alphabetical order, not the order of the risk levels, sets the ids.
     * law_search_background_black and _white follow with 508 and 509.
     */
    public static final int label_risk_high_b;

    public static final int label_risk_high_w;

    public static final int label_risk_low_b;

    public static final int label_risk_low_w;

    public static final int label_risk_medium_b;

    public static final int label_risk_medium_w;

    public static final int law_search_background_black;

    public static final int law_search_background_white;

    public static final int lecture_position = 2131100510;

    public static final int left_button_txt_color_black = 2131100511;

    public static final int left_button_txt_color_white = 2131100512;

    public static final int left_right_button_background_black = 2131100513;

    public static final int left_right_button_background_white = 2131100514;

    public static final int lend_line_black = 2131100515;

    public static final int lend_line_white = 2131100516;

    /**
     * The lib_* run starts here at 2131100517 and ends at lib_pui_tab_item_text (2131100561), 45
     * consecutive constants. 'lib' sorts after 'lend' and before 'light' because 'b' is below 'g'.
     */
    public static final int lib_active_color_selector_red_dark = 2131100517;

    public static final int lib_active_live_state_before = 2131100518;

    public static final int lib_active_live_state_live = 2131100519;

    public static final int lib_active_live_state_playback = 2131100520;

    public static final int lib_active_selector_red_white = 2131100521;

    public static final int lib_color_selector_666_333 = 2131100522;

    public static final int lib_color_selector_red_333 = 2131100523;

    public static final int lib_fm_selector_333_peacall_red = 2131100524;

    public static final int lib_home_main_top_tab_text = 2131100525;

    public static final int lib_home_schedule_blue = 2131100526;

    public static final int lib_home_schedule_golden = 2131100527;

    public static final int lib_home_selector_follow_tab_text = 2131100528;

    public static final int lib_home_selector_home_tab = 2131100529;

    public static final int lib_home_selector_roadshow_top = 2131100530;

    public static final int lib_home_selector_sort_label = 2131100531;

    public static final int lib_home_selector_sort_text = 2131100532;

    public static final int lib_live_audit_status_pass = 2131100533;

    public static final int lib_live_audit_status_reject = 2131100534;

    public static final int lib_live_audit_status_todo = 2131100535;

    public static final int lib_live_color_foot_navi_active = 2131100536;

    public static final int lib_live_color_selector_sort = 2131100537;

    public static final int lib_live_detail_info_tag_text_color = 2131100538;

    /**
     * gradient_1 to gradient_5 are consecutive (2131100539 to 543), so gradient_n is 2131100538 +
     * n.
     */
    public static final int lib_live_detail_open_tip_gradient_1 = 2131100539;

    public static final int lib_live_detail_open_tip_gradient_2 = 2131100540;

    public static final int lib_live_detail_open_tip_gradient_3 = 2131100541;

    public static final int lib_live_detail_open_tip_gradient_4 = 2131100542;

    public static final int lib_live_detail_open_tip_gradient_5 = 2131100543;

    public static final int lib_live_selector_333_blue = 2131100544;

    public static final int lib_live_selector_666_c5 = 2131100545;

    public static final int lib_live_selector_999_blue = 2131100546;

    public static final int lib_live_selector_chapter_state = 2131100547;

    public static final int lib_live_selector_color_ai_subtitle = 2131100548;

    public static final int lib_live_selector_color_foot_navi = 2131100549;

    public static final int lib_live_selector_color_foot_navi_press = 2131100550;

    public static final int lib_live_selector_color_subscribe = 2131100551;

    public static final int lib_live_selector_column_live_filter = 2131100552;

    public static final int lib_live_selector_comment_input = 2131100553;

    public static final int lib_live_selector_document_item_tab = 2131100554;

    public static final int lib_live_selector_live_tab_text_color = 2131100555;

    public static final int lib_live_selector_qa_send_text = 2131100556;

    public static final int lib_live_selector_shorthand_tab = 2131100557;

    public static final int lib_live_selector_white_333 = 2131100558;

    public static final int lib_live_selector_white_blue = 2131100559;

    public static final int lib_pui_selector_two_option_text = 2131100560;

    public static final int lib_pui_tab_item_text = 2131100561;

    public static final int lightGray = 2131100562;

    public static final int line_color = 2131100563;

    public static final int line_reportmore_b = 2131100564;

    public static final int line_reportmore_w = 2131100565;

    public static final int list_divider_color_black = 2131100566;

    public static final int list_divider_color_white = 2131100567;

    public static final int list_line_black = 2131100568;

    public static final int list_line_white = 2131100569;

    public static final int list_sel_bg_b = 2131100570;

    public static final int list_sel_bg_w = 2131100571;

    /**
     * A blank final set to 2131100572, between list_sel_bg_w (571) and live_news_time_txt_black
     * (573). 'listv' sorts after 'list_' since 'v' is above '_'.
     */
    public static final int listview_divider;

    public static final int live_news_time_txt_black = 2131100573;

    public static final int live_news_time_txt_white = 2131100574;

    /**
     * Digits sort before upper case, and upper case before '_' and lower case. That is why
     * login_333333, login_3355FF, login_999999 and login_FF00BCD4 (575 to 578) come before
     * login__common_red (579) and login_black (580).
     */
    public static final int login_333333 = 2131100575;

    public static final int login_3355FF = 2131100576;

    public static final int login_999999 = 2131100577;

    public static final int login_FF00BCD4 = 2131100578;

    public static final int login__common_red = 2131100579;

    public static final int login_black = 2131100580;

    public static final int login_color_00aec7 = 2131100581;

    /**
     * A blank final assigned 2131100582, between login_color_00aec7 (581) and login_color_22
     * (583). Names are compared as text, so login_color_131313 comes before login_color_22
     * whatever their lengths.
     */
    public static final int login_color_131313;

    public static final int login_color_22 = 2131100583;

    public static final int login_color_303030 = 2131100584;

    public static final int login_color_33 = 2131100585;

    public static final int login_color_4a90e2 = 2131100586;

    public static final int login_color_4b4b4b = 2131100587;

    public static final int login_color_55 = 2131100588;

    public static final int login_color_66 = 2131100589;

    public static final int login_color_6b = 2131100590;

    public static final int login_color_81 = 2131100591;

    public static final int login_color_8b8b8b = 2131100592;

    public static final int login_color_99 = 2131100593;

    public static final int login_color_a5 = 2131100594;

    public static final int login_color_ba = 2131100595;

    public static final int login_color_bb = 2131100596;

    public static final int login_color_black = 2131100597;

    public static final int login_color_c6 = 2131100598;

    public static final int login_color_c6c6c6 = 2131100599;

    public static final int login_color_cc = 2131100600;

    public static final int login_color_d8 = 2131100601;

    /**
     * The static block assigns 2131100602, after login_color_d8 (601) and before
     * login_color_divider_e3 (603).
     */
    public static final int login_color_dddddd;

    public static final int login_color_divider_e3 = 2131100603;

    public static final int login_color_e3 = 2131100604;

    public static final int login_color_e6 = 2131100605;

    public static final int login_color_ef = 2131100606;

    public static final int login_color_f2 = 2131100607;

    public static final int login_color_f5 = 2131100608;

    public static final int login_color_f8 = 2131100609;

    public static final int login_color_f9 = 2131100610;

    public static final int login_color_fa = 2131100611;

    public static final int login_color_fee = 2131100612;

    /**
     * The 'ff' names follow login_color_fee (612) since 'f' is above 'e'. Within them
     * login_color_ff1C1C1E (614) comes before login_color_ff2c2c2e (615), and login_color_ffF6F7F8
     * comes last at 617 because 'F' (0x46) is above '7' (0x37).
     */
    public static final int login_color_ff00a8ff = 2131100613;

    public static final int login_color_ff1C1C1E = 2131100614;

    public static final int login_color_ff2c2c2e = 2131100615;

    public static final int login_color_ff787878 = 2131100616;

    public static final int login_color_ffF6F7F8 = 2131100617;

    public static final int login_red = 2131100618;

    public static final int login_translucent = 2131100619;

    public static final int login_white = 2131100620;

    public static final int login_white_20 = 2131100621;

    public static final int login_white_50 = 2131100622;

    public static final int login_white_60 = 2131100623;

    public static final int login_white_70 = 2131100624;

    public static final int login_white_80 = 2131100625;

    public static final int long_click_backgrond_color_black = 2131100626;

    public static final int long_click_backgrond_color_white = 2131100627;

    public static final int long_click_text_color_black = 2131100628;

    public static final int long_click_text_color_white = 2131100629;

    /**
     * The m3_* ids form one contiguous run of constants, 315 ids from 2131100630 here to
     * m3_tonal_button_ripple_color_selector at 2131100944. Any of them can serve as a case label.
     */
    public static final int m3_appbar_overlay_color = 2131100630;

    public static final int m3_assist_chip_icon_tint_color = 2131100631;

    public static final int m3_assist_chip_stroke_color = 2131100632;

    public static final int m3_button_background_color_selector = 2131100633;

    public static final int m3_button_foreground_color_selector = 2131100634;

    public static final int m3_button_outline_color_selector = 2131100635;

    public static final int m3_button_ripple_color = 2131100636;

    public static final int m3_button_ripple_color_selector = 2131100637;

    public static final int m3_calendar_item_disabled_text = 2131100638;

    public static final int m3_calendar_item_stroke_color = 2131100639;

    public static final int m3_card_foreground_color = 2131100640;

    public static final int m3_card_ripple_color = 2131100641;

    public static final int m3_card_stroke_color = 2131100642;

    public static final int m3_chip_assist_text_color = 2131100643;

    public static final int m3_chip_background_color = 2131100644;

    public static final int m3_chip_ripple_color = 2131100645;

    public static final int m3_chip_stroke_color = 2131100646;

    public static final int m3_chip_text_color = 2131100647;

    public static final int m3_dark_default_color_primary_text = 2131100648;

    public static final int m3_dark_default_color_secondary_text = 2131100649;

    public static final int m3_dark_highlighted_text = 2131100650;

    public static final int m3_dark_hint_foreground = 2131100651;

    public static final int m3_dark_primary_text_disable_only = 2131100652;

    public static final int m3_default_color_primary_text = 2131100653;

    public static final int m3_default_color_secondary_text = 2131100654;

    public static final int m3_dynamic_dark_default_color_primary_text = 2131100655;

    public static final int m3_dynamic_dark_default_color_secondary_text = 2131100656;

    public static final int m3_dynamic_dark_highlighted_text = 2131100657;

    public static final int m3_dynamic_dark_hint_foreground = 2131100658;

    public static final int m3_dynamic_dark_primary_text_disable_only = 2131100659;

    public static final int m3_dynamic_default_color_primary_text = 2131100660;

    public static final int m3_dynamic_default_color_secondary_text = 2131100661;

    public static final int m3_dynamic_highlighted_text = 2131100662;

    public static final int m3_dynamic_hint_foreground = 2131100663;

    public static final int m3_dynamic_primary_text_disable_only = 2131100664;

    public static final int m3_elevated_chip_background_color = 2131100665;

    public static final int m3_highlighted_text = 2131100666;

    public static final int m3_hint_foreground = 2131100667;

    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100668;

    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100669;

    public static final int m3_navigation_bar_ripple_color_selector = 2131100670;

    public static final int m3_navigation_item_background_color = 2131100671;

    public static final int m3_navigation_item_icon_tint = 2131100672;

    public static final int m3_navigation_item_text_color = 2131100673;

    public static final int m3_popupmenu_overlay_color = 2131100674;

    public static final int m3_primary_text_disable_only = 2131100675;

    public static final int m3_radiobutton_ripple_tint = 2131100676;

    /**
     * Tone suffixes sort as text. neutral0, neutral10, neutral100, neutral20 and so on up to
     * neutral99 take 2131100677 to 689, so neutral100 sits third, not last, and a tone number
     * cannot be turned into an id by arithmetic.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 2131100677;

    public static final int m3_ref_palette_dynamic_neutral10 = 2131100678;

    public static final int m3_ref_palette_dynamic_neutral100 = 2131100679;

    public static final int m3_ref_palette_dynamic_neutral20 = 2131100680;

    public static final int m3_ref_palette_dynamic_neutral30 = 2131100681;

    public static final int m3_ref_palette_dynamic_neutral40 = 2131100682;

    public static final int m3_ref_palette_dynamic_neutral50 = 2131100683;

    public static final int m3_ref_palette_dynamic_neutral60 = 2131100684;

    public static final int m3_ref_palette_dynamic_neutral70 = 2131100685;

    public static final int m3_ref_palette_dynamic_neutral80 = 2131100686;

    public static final int m3_ref_palette_dynamic_neutral90 = 2131100687;

    public static final int m3_ref_palette_dynamic_neutral95 = 2131100688;

    /**
     * neutral_variant0 follows neutral99 because '_' (0x5f) is above '9' (0x39). Each palette
     * family here has thirteen tones, so families start 13 ids apart, as neutral0 at 2131100677
     * and neutral_variant0 at 2131100690 show.
     */
    public static final int m3_ref_palette_dynamic_neutral99 = 2131100689;

    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100690;

    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100691;

    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100692;

    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100693;

    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100694;

    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100695;

    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100696;

    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100697;

    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100698;

    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100699;

    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100700;

    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100701;

    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100702;

    public static final int m3_ref_palette_dynamic_primary0 = 2131100703;

    public static final int m3_ref_palette_dynamic_primary10 = 2131100704;

    public static final int m3_ref_palette_dynamic_primary100 = 2131100705;

    public static final int m3_ref_palette_dynamic_primary20 = 2131100706;

    public static final int m3_ref_palette_dynamic_primary30 = 2131100707;

    public static final int m3_ref_palette_dynamic_primary40 = 2131100708;

    public static final int m3_ref_palette_dynamic_primary50 = 2131100709;

    public static final int m3_ref_palette_dynamic_primary60 = 2131100710;

    public static final int m3_ref_palette_dynamic_primary70 = 2131100711;

    public static final int m3_ref_palette_dynamic_primary80 = 2131100712;

    public static final int m3_ref_palette_dynamic_primary90 = 2131100713;

    public static final int m3_ref_palette_dynamic_primary95 = 2131100714;

    public static final int m3_ref_palette_dynamic_primary99 = 2131100715;

    public static final int m3_ref_palette_dynamic_secondary0 = 2131100716;

    public static final int m3_ref_palette_dynamic_secondary10 = 2131100717;

    public static final int m3_ref_palette_dynamic_secondary100 = 2131100718;

    public static final int m3_ref_palette_dynamic_secondary20 = 2131100719;

    public static final int m3_ref_palette_dynamic_secondary30 = 2131100720;

    public static final int m3_ref_palette_dynamic_secondary40 = 2131100721;

    public static final int m3_ref_palette_dynamic_secondary50 = 2131100722;

    public static final int m3_ref_palette_dynamic_secondary60 = 2131100723;

    public static final int m3_ref_palette_dynamic_secondary70 = 2131100724;

    public static final int m3_ref_palette_dynamic_secondary80 = 2131100725;

    public static final int m3_ref_palette_dynamic_secondary90 = 2131100726;

    public static final int m3_ref_palette_dynamic_secondary95 = 2131100727;

    public static final int m3_ref_palette_dynamic_secondary99 = 2131100728;

    public static final int m3_ref_palette_dynamic_tertiary0 = 2131100729;

    public static final int m3_ref_palette_dynamic_tertiary10 = 2131100730;

    public static final int m3_ref_palette_dynamic_tertiary100 = 2131100731;

    public static final int m3_ref_palette_dynamic_tertiary20 = 2131100732;

    public static final int m3_ref_palette_dynamic_tertiary30 = 2131100733;

    public static final int m3_ref_palette_dynamic_tertiary40 = 2131100734;

    public static final int m3_ref_palette_dynamic_tertiary50 = 2131100735;

    public static final int m3_ref_palette_dynamic_tertiary60 = 2131100736;

    public static final int m3_ref_palette_dynamic_tertiary70 = 2131100737;

    public static final int m3_ref_palette_dynamic_tertiary80 = 2131100738;

    public static final int m3_ref_palette_dynamic_tertiary90 = 2131100739;

    public static final int m3_ref_palette_dynamic_tertiary95 = 2131100740;

    public static final int m3_ref_palette_dynamic_tertiary99 = 2131100741;

    /**
     * 'dynamic' sorts before 'error', so all dynamic families (677 to 741) come first. Then error,
     * neutral, neutral_variant, primary, secondary and tertiary follow at 13-id intervals from
     * 2131100742: neutral0 is 755, primary0 781 and tertiary0 807.
     */
    public static final int m3_ref_palette_error0 = 2131100742;

    public static final int m3_ref_palette_error10 = 2131100743;

    public static final int m3_ref_palette_error100 = 2131100744;

    public static final int m3_ref_palette_error20 = 2131100745;

    public static final int m3_ref_palette_error30 = 2131100746;

    public static final int m3_ref_palette_error40 = 2131100747;

    public static final int m3_ref_palette_error50 = 2131100748;

    public static final int m3_ref_palette_error60 = 2131100749;

    public static final int m3_ref_palette_error70 = 2131100750;

    public static final int m3_ref_palette_error80 = 2131100751;

    public static final int m3_ref_palette_error90 = 2131100752;

    public static final int m3_ref_palette_error95 = 2131100753;

    public static final int m3_ref_palette_error99 = 2131100754;

    public static final int m3_ref_palette_neutral0 = 2131100755;

    public static final int m3_ref_palette_neutral10 = 2131100756;

    public static final int m3_ref_palette_neutral100 = 2131100757;

    public static final int m3_ref_palette_neutral20 = 2131100758;

    public static final int m3_ref_palette_neutral30 = 2131100759;

    public static final int m3_ref_palette_neutral40 = 2131100760;

    public static final int m3_ref_palette_neutral50 = 2131100761;

    public static final int m3_ref_palette_neutral60 = 2131100762;

    public static final int m3_ref_palette_neutral70 = 2131100763;

    public static final int m3_ref_palette_neutral80 = 2131100764;

    public static final int m3_ref_palette_neutral90 = 2131100765;

    public static final int m3_ref_palette_neutral95 = 2131100766;

    public static final int m3_ref_palette_neutral99 = 2131100767;

    public static final int m3_ref_palette_neutral_variant0 = 2131100768;

    public static final int m3_ref_palette_neutral_variant10 = 2131100769;

    public static final int m3_ref_palette_neutral_variant100 = 2131100770;

    public static final int m3_ref_palette_neutral_variant20 = 2131100771;

    public static final int m3_ref_palette_neutral_variant30 = 2131100772;

    public static final int m3_ref_palette_neutral_variant40 = 2131100773;

    public static final int m3_ref_palette_neutral_variant50 = 2131100774;

    public static final int m3_ref_palette_neutral_variant60 = 2131100775;

    public static final int m3_ref_palette_neutral_variant70 = 2131100776;

    public static final int m3_ref_palette_neutral_variant80 = 2131100777;

    public static final int m3_ref_palette_neutral_variant90 = 2131100778;

    public static final int m3_ref_palette_neutral_variant95 = 2131100779;

    public static final int m3_ref_palette_neutral_variant99 = 2131100780;

    public static final int m3_ref_palette_primary0 = 2131100781;

    public static final int m3_ref_palette_primary10 = 2131100782;

    public static final int m3_ref_palette_primary100 = 2131100783;

    public static final int m3_ref_palette_primary20 = 2131100784;

    public static final int m3_ref_palette_primary30 = 2131100785;

    public static final int m3_ref_palette_primary40 = 2131100786;

    public static final int m3_ref_palette_primary50 = 2131100787;

    public static final int m3_ref_palette_primary60 = 2131100788;

    public static final int m3_ref_palette_primary70 = 2131100789;

    public static final int m3_ref_palette_primary80 = 2131100790;

    public static final int m3_ref_palette_primary90 = 2131100791;

    public static final int m3_ref_palette_primary95 = 2131100792;

    public static final int m3_ref_palette_primary99 = 2131100793;

    public static final int m3_ref_palette_secondary0 = 2131100794;

    public static final int m3_ref_palette_secondary10 = 2131100795;

    public static final int m3_ref_palette_secondary100 = 2131100796;

    public static final int m3_ref_palette_secondary20 = 2131100797;

    public static final int m3_ref_palette_secondary30 = 2131100798;

    public static final int m3_ref_palette_secondary40 = 2131100799;

    public static final int m3_ref_palette_secondary50 = 2131100800;

    public static final int m3_ref_palette_secondary60 = 2131100801;

    public static final int m3_ref_palette_secondary70 = 2131100802;

    public static final int m3_ref_palette_secondary80 = 2131100803;

    public static final int m3_ref_palette_secondary90 = 2131100804;

    public static final int m3_ref_palette_secondary95 = 2131100805;

    public static final int m3_ref_palette_secondary99 = 2131100806;

    public static final int m3_ref_palette_tertiary0 = 2131100807;

    public static final int m3_ref_palette_tertiary10 = 2131100808;

    public static final int m3_ref_palette_tertiary100 = 2131100809;

    public static final int m3_ref_palette_tertiary20 = 2131100810;

    public static final int m3_ref_palette_tertiary30 = 2131100811;

    public static final int m3_ref_palette_tertiary40 = 2131100812;

    public static final int m3_ref_palette_tertiary50 = 2131100813;

    public static final int m3_ref_palette_tertiary60 = 2131100814;

    public static final int m3_ref_palette_tertiary70 = 2131100815;

// Colour resource identifiers.
    public static final int m3_ref_palette_tertiary80 = 2131100816;
    public static final int m3_ref_palette_tertiary90 = 2131100817;
    public static final int m3_ref_palette_tertiary95 = 2131100818;
    public static final int m3_ref_palette_tertiary99 = 2131100819;
    public static final int m3_selection_control_button_tint = 2131100820;
    public static final int m3_selection_control_ripple_color_selector = 2131100821;
    public static final int m3_slider_active_track_color = 2131100822;
    public static final int m3_slider_halo_color = 2131100823;
    public static final int m3_slider_inactive_track_color = 2131100824;
    public static final int m3_slider_thumb_color = 2131100825;
    public static final int m3_switch_thumb_tint = 2131100826;
    public static final int m3_switch_track_tint = 2131100827;
    /**
     * The sys colour groups run dark, dynamic_dark, dynamic_light, light: 'dark' sorts before
     * 'dynamic' ('a' below 'y'), and 'dynamic' before 'light'. The dark group has 26 ids (828 to
     * 853) and each dynamic group has 22, because the dynamic groups declare no error,
     * error_container, on_error or on_error_container entries.
     */
    public static final int m3_sys_color_dark_background = 2131100828;
    public static final int m3_sys_color_dark_error = 2131100829;
    public static final int m3_sys_color_dark_error_container = 2131100830;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131100831;
    public static final int m3_sys_color_dark_inverse_primary = 2131100832;
    public static final int m3_sys_color_dark_inverse_surface = 2131100833;
    public static final int m3_sys_color_dark_on_background = 2131100834;
    public static final int m3_sys_color_dark_on_error = 2131100835;
    public static final int m3_sys_color_dark_on_error_container = 2131100836;
    public static final int m3_sys_color_dark_on_primary = 2131100837;
    public static final int m3_sys_color_dark_on_primary_container = 2131100838;
    public static final int m3_sys_color_dark_on_secondary = 2131100839;
    public static final int m3_sys_color_dark_on_secondary_container = 2131100840;
    public static final int m3_sys_color_dark_on_surface = 2131100841;
    public static final int m3_sys_color_dark_on_surface_variant = 2131100842;
    public static final int m3_sys_color_dark_on_tertiary = 2131100843;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131100844;
    public static final int m3_sys_color_dark_outline = 2131100845;
    public static final int m3_sys_color_dark_primary = 2131100846;
    public static final int m3_sys_color_dark_primary_container = 2131100847;
    public static final int m3_sys_color_dark_secondary = 2131100848;
    public static final int m3_sys_color_dark_secondary_container = 2131100849;
    public static final int m3_sys_color_dark_surface = 2131100850;
    public static final int m3_sys_color_dark_surface_variant = 2131100851;
    public static final int m3_sys_color_dark_tertiary = 2131100852;
    public static final int m3_sys_color_dark_tertiary_container = 2131100853;
    public static final int m3_sys_color_dynamic_dark_background = 2131100854;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100855;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100856;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100857;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131100858;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131100859;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100860;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100861;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100862;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131100863;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100864;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100865;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100866;
    public static final int m3_sys_color_dynamic_dark_outline = 2131100867;
    public static final int m3_sys_color_dynamic_dark_primary = 2131100868;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131100869;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131100870;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100871;
    public static final int m3_sys_color_dynamic_dark_surface = 2131100872;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100873;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131100874;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100875;
    public static final int m3_sys_color_dynamic_light_background = 2131100876;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100877;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100878;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100879;
    public static final int m3_sys_color_dynamic_light_on_background = 2131100880;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131100881;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100882;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131100883;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100884;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131100885;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100886;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100887;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100888;
    public static final int m3_sys_color_dynamic_light_outline = 2131100889;
    public static final int m3_sys_color_dynamic_light_primary = 2131100890;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131100891;
    public static final int m3_sys_color_dynamic_light_secondary = 2131100892;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131100893;
    public static final int m3_sys_color_dynamic_light_surface = 2131100894;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131100895;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131100896;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100897;
    public static final int m3_sys_color_light_background = 2131100898;
    public static final int m3_sys_color_light_error = 2131100899;
    public static final int m3_sys_color_light_error_container = 2131100900;
    public static final int m3_sys_color_light_inverse_on_surface = 2131100901;
    public static final int m3_sys_color_light_inverse_primary = 2131100902;
    public static final int m3_sys_color_light_inverse_surface = 2131100903;
    public static final int m3_sys_color_light_on_background = 2131100904;
    public static final int m3_sys_color_light_on_error = 2131100905;
    public static final int m3_sys_color_light_on_error_container = 2131100906;
    public static final int m3_sys_color_light_on_primary = 2131100907;
    public static final int m3_sys_color_light_on_primary_container = 2131100908;
    public static final int m3_sys_color_light_on_secondary = 2131100909;
    public static final int m3_sys_color_light_on_secondary_container = 2131100910;
    public static final int m3_sys_color_light_on_surface = 2131100911;
    public static final int m3_sys_color_light_on_surface_variant = 2131100912;
    public static final int m3_sys_color_light_on_tertiary = 2131100913;
    public static final int m3_sys_color_light_on_tertiary_container = 2131100914;
    public static final int m3_sys_color_light_outline = 2131100915;
    public static final int m3_sys_color_light_primary = 2131100916;
    public static final int m3_sys_color_light_primary_container = 2131100917;
    public static final int m3_sys_color_light_secondary = 2131100918;
    public static final int m3_sys_color_light_secondary_container = 2131100919;
    public static final int m3_sys_color_light_surface = 2131100920;
    public static final int m3_sys_color_light_surface_variant = 2131100921;
    public static final int m3_sys_color_light_tertiary = 2131100922;
    public static final int m3_sys_color_light_tertiary_container = 2131100923;
    public static final int m3_tabs_icon_color = 2131100924;
    public static final int m3_tabs_ripple_color = 2131100925;
    public static final int m3_text_button_background_color_selector = 2131100926;
    public static final int m3_text_button_foreground_color_selector = 2131100927;
    public static final int m3_text_button_ripple_color_selector = 2131100928;
    public static final int m3_textfield_filled_background_color = 2131100929;
    public static final int m3_textfield_indicator_text_color = 2131100930;
    public static final int m3_textfield_input_text_color = 2131100931;
    public static final int m3_textfield_label_color = 2131100932;
    public static final int m3_textfield_stroke_color = 2131100933;
    public static final int m3_timepicker_button_background_color = 2131100934;
    public static final int m3_timepicker_button_ripple_color = 2131100935;
    public static final int m3_timepicker_button_text_color = 2131100936;
    public static final int m3_timepicker_clock_text_color = 2131100937;
    public static final int m3_timepicker_display_background_color = 2131100938;
    public static final int m3_timepicker_display_ripple_color = 2131100939;
    public static final int m3_timepicker_display_stroke_color = 2131100940;
    public static final int m3_timepicker_display_text_color = 2131100941;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100942;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131100943;
    public static final int m3_tonal_button_ripple_color_selector = 2131100944;
    /**
     * ma1_color to ma8_color are consecutive (2131100945 to 952), so maN_color is 2131100944 + N.
     * 'm3' sorts before 'ma' because digits are below letters.
     */
    public static final int ma1_color = 2131100945;
    public static final int ma2_color = 2131100946;
    public static final int ma3_color = 2131100947;
    public static final int ma4_color = 2131100948;
    public static final int ma5_color = 2131100949;
    public static final int ma6_color = 2131100950;
    public static final int ma7_color = 2131100951;
    public static final int ma8_color = 2131100952;
    public static final int main_lecturer_title = 2131100953;
    public static final int market_close_layout_bg_black = 2131100954;
    public static final int market_close_layout_bg_white = 2131100955;
    public static final int market_code_color = 2131100956;
    public static final int market_edit_title_bg_down_color = 2131100957;
    public static final int market_edit_title_bg_up_color = 2131100958;
    public static final int market_edit_title_line_bg_color = 2131100959;
    public static final int market_edit_title_line_up_bg_color = 2131100960;
    public static final int market_edit_title_text_color = 2131100961;
    public static final int market_edit_title_tip_text_color = 2131100962;
    public static final int market_gray = 2131100963;
    public static final int market_map_item_green_black = 2131100964;
    public static final int market_map_item_green_white = 2131100965;
    public static final int market_map_item_red_black = 2131100966;
    public static final int market_map_item_red_white = 2131100967;
    public static final int market_view_bg = 2131100968;
    public static final int mask_color = 2131100969;
    public static final int material_blue_grey_800 = 2131100970;
    public static final int material_blue_grey_900 = 2131100971;
    public static final int material_blue_grey_950 = 2131100972;
    public static final int material_cursor_color = 2131100973;
    public static final int material_deep_teal_200 = 2131100974;
    public static final int material_deep_teal_500 = 2131100975;
    public static final int material_divider_color = 2131100976;
    /**
     * The same thirteen-tone text order as the m3 palettes applies. material_dynamic_neutral0 is
     * 2131100977, neutral_variant0 comes 13 ids later at 990, then primary0 at 1003, secondary0 at
     * 1016 and tertiary0 at 1029, ending at tertiary99 = 2131101041.
     */
    public static final int material_dynamic_neutral0 = 2131100977;
    public static final int material_dynamic_neutral10 = 2131100978;
    public static final int material_dynamic_neutral100 = 2131100979;
    public static final int material_dynamic_neutral20 = 2131100980;
    public static final int material_dynamic_neutral30 = 2131100981;
    public static final int material_dynamic_neutral40 = 2131100982;
    public static final int material_dynamic_neutral50 = 2131100983;
    public static final int material_dynamic_neutral60 = 2131100984;
    public static final int material_dynamic_neutral70 = 2131100985;
    public static final int material_dynamic_neutral80 = 2131100986;
    public static final int material_dynamic_neutral90 = 2131100987;
    public static final int material_dynamic_neutral95 = 2131100988;
    public static final int material_dynamic_neutral99 = 2131100989;
    public static final int material_dynamic_neutral_variant0 = 2131100990;
    public static final int material_dynamic_neutral_variant10 = 2131100991;
    public static final int material_dynamic_neutral_variant100 = 2131100992;
    public static final int material_dynamic_neutral_variant20 = 2131100993;
    public static final int material_dynamic_neutral_variant30 = 2131100994;
    public static final int material_dynamic_neutral_variant40 = 2131100995;
    public static final int material_dynamic_neutral_variant50 = 2131100996;
    public static final int material_dynamic_neutral_variant60 = 2131100997;
    public static final int material_dynamic_neutral_variant70 = 2131100998;
    public static final int material_dynamic_neutral_variant80 = 2131100999;
    public static final int material_dynamic_neutral_variant90 = 2131101000;
    public static final int material_dynamic_neutral_variant95 = 2131101001;
    public static final int material_dynamic_neutral_variant99 = 2131101002;
    public static final int material_dynamic_primary0 = 2131101003;
    public static final int material_dynamic_primary10 = 2131101004;
    public static final int material_dynamic_primary100 = 2131101005;
    public static final int material_dynamic_primary20 = 2131101006;
    public static final int material_dynamic_primary30 = 2131101007;
    public static final int material_dynamic_primary40 = 2131101008;
    public static final int material_dynamic_primary50 = 2131101009;
    public static final int material_dynamic_primary60 = 2131101010;
    public static final int material_dynamic_primary70 = 2131101011;
    public static final int material_dynamic_primary80 = 2131101012;
    public static final int material_dynamic_primary90 = 2131101013;
    public static final int material_dynamic_primary95 = 2131101014;
    public static final int material_dynamic_primary99 = 2131101015;
    public static final int material_dynamic_secondary0 = 2131101016;
    public static final int material_dynamic_secondary10 = 2131101017;
    public static final int material_dynamic_secondary100 = 2131101018;
    public static final int material_dynamic_secondary20 = 2131101019;
    public static final int material_dynamic_secondary30 = 2131101020;
    public static final int material_dynamic_secondary40 = 2131101021;
    public static final int material_dynamic_secondary50 = 2131101022;
    public static final int material_dynamic_secondary60 = 2131101023;
    public static final int material_dynamic_secondary70 = 2131101024;
    public static final int material_dynamic_secondary80 = 2131101025;
    public static final int material_dynamic_secondary90 = 2131101026;
    public static final int material_dynamic_secondary95 = 2131101027;
    public static final int material_dynamic_secondary99 = 2131101028;
    public static final int material_dynamic_tertiary0 = 2131101029;
    public static final int material_dynamic_tertiary10 = 2131101030;
    public static final int material_dynamic_tertiary100 = 2131101031;
    public static final int material_dynamic_tertiary20 = 2131101032;
    public static final int material_dynamic_tertiary30 = 2131101033;
    public static final int material_dynamic_tertiary40 = 2131101034;
    public static final int material_dynamic_tertiary50 = 2131101035;
    public static final int material_dynamic_tertiary60 = 2131101036;
    public static final int material_dynamic_tertiary70 = 2131101037;
    public static final int material_dynamic_tertiary80 = 2131101038;
    public static final int material_dynamic_tertiary90 = 2131101039;
    public static final int material_dynamic_tertiary95 = 2131101040;
    public static final int material_dynamic_tertiary99 = 2131101041;
    /**
     * material_grey_100 (1042), material_grey_300 (1043) and material_grey_50 (1044) follow text
     * order again, so 50 sorts after 300.
     */
    public static final int material_grey_100 = 2131101042;
    public static final int material_grey_300 = 2131101043;
    public static final int material_grey_50 = 2131101044;
    public static final int material_grey_600 = 2131101045;
    public static final int material_grey_800 = 2131101046;
    public static final int material_grey_850 = 2131101047;
    public static final int material_grey_900 = 2131101048;
    public static final int material_on_background_disabled = 2131101049;
    public static final int material_on_background_emphasis_high_type = 2131101050;
    public static final int material_on_background_emphasis_medium = 2131101051;
    public static final int material_on_primary_disabled = 2131101052;
    public static final int material_on_primary_emphasis_high_type = 2131101053;
    public static final int material_on_primary_emphasis_medium = 2131101054;
    public static final int material_on_surface_disabled = 2131101055;
    public static final int material_on_surface_emphasis_high_type = 2131101056;
    public static final int material_on_surface_emphasis_medium = 2131101057;
    public static final int material_on_surface_stroke = 2131101058;
    public static final int material_slider_active_tick_marks_color = 2131101059;
    public static final int material_slider_active_track_color = 2131101060;
    public static final int material_slider_halo_color = 2131101061;
    public static final int material_slider_inactive_tick_marks_color = 2131101062;
    public static final int material_slider_inactive_track_color = 2131101063;
    public static final int material_slider_thumb_color = 2131101064;
    public static final int material_timepicker_button_background = 2131101065;
    public static final int material_timepicker_button_stroke = 2131101066;
    public static final int material_timepicker_clock_text_color = 2131101067;
    public static final int material_timepicker_clockface = 2131101068;
    public static final int material_timepicker_modebutton_tint = 2131101069;
    public static final int mcv_text_date_dark = 2131101070;
    public static final int mcv_text_date_light = 2131101071;
    public static final int meeting_back = 2131101072;
    /**
     * A blank final set to 2131101073 in the static block, between meeting_back (072) and
     * meeting_content (074).
     */
    public static final int meeting_color;
    public static final int meeting_content = 2131101074;
    public static final int meeting_delete_color = 2131101075;
    public static final int meeting_divider_color = 2131101076;
    public static final int meeting_head_bg = 2131101077;
    public static final int meeting_head_hint_text_color = 2131101078;
    public static final int meeting_header_text_color = 2131101079;
    /**
     * The static block assigns 2131101080, one above meeting_header_text_color (079), the shorter
     * name that this one extends.
     */
    public static final int meeting_header_text_color_normal;
    public static final int meeting_pop_dialog_color = 2131101081;
    public static final int meeting_room = 2131101082;
    public static final int meeting_room_bg = 2131101083;
    public static final int meeting_scroll_head_bg = 2131101084;
    public static final int meeting_scroll_head_end_color = 2131101085;
    public static final int meeting_scroll_head_split_line = 2131101086;
    public static final int meeting_scroll_head_start_color = 2131101087;
    /**
     * The static block assigns 2131101088. meeting_scroll_head_start_color (087) comes first
     * because 'head' sorts before 'line'.
     */
    public static final int meeting_scroll_line;
    public static final int meeting_seek_bar_color = 2131101089;
    public static final int meeting_sub_title_text_color = 2131101090;
    public static final int meeting_summary_unanble_color = 2131101091;
    public static final int meeting_time_color = 2131101092;
    public static final int meeting_title_bg = 2131101093;
    public static final int meeting_title_text_color = 2131101094;
    /**
     * The mtrl_* ids run contiguously from 2131101095 to 2131101145 and are all constants, so each
     * is inlined into the classes that read it.
     */
    public static final int mtrl_btn_bg_color_selector = 2131101095;
    public static final int mtrl_btn_ripple_color = 2131101096;
    public static final int mtrl_btn_stroke_color_selector = 2131101097;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131101098;
    public static final int mtrl_btn_text_btn_ripple_color = 2131101099;
    public static final int mtrl_btn_text_color_disabled = 2131101100;
    public static final int mtrl_btn_text_color_selector = 2131101101;
    public static final int mtrl_btn_transparent_bg_color = 2131101102;
    public static final int mtrl_calendar_item_stroke_color = 2131101103;
    public static final int mtrl_calendar_selected_range = 2131101104;
    public static final int mtrl_card_view_foreground = 2131101105;
    public static final int mtrl_card_view_ripple = 2131101106;
    public static final int mtrl_chip_background_color = 2131101107;
    public static final int mtrl_chip_close_icon_tint = 2131101108;
    public static final int mtrl_chip_surface_color = 2131101109;
    public static final int mtrl_chip_text_color = 2131101110;
    public static final int mtrl_choice_chip_background_color = 2131101111;
    public static final int mtrl_choice_chip_ripple_color = 2131101112;
    public static final int mtrl_choice_chip_text_color = 2131101113;
    public static final int mtrl_error = 2131101114;
    public static final int mtrl_fab_bg_color_selector = 2131101115;
    public static final int mtrl_fab_icon_text_color_selector = 2131101116;
    public static final int mtrl_fab_ripple_color = 2131101117;
    public static final int mtrl_filled_background_color = 2131101118;
    public static final int mtrl_filled_icon_tint = 2131101119;
    public static final int mtrl_filled_stroke_color = 2131101120;
    public static final int mtrl_indicator_text_color = 2131101121;
    public static final int mtrl_navigation_bar_colored_item_tint = 2131101122;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131101123;
    public static final int mtrl_navigation_bar_item_tint = 2131101124;
    public static final int mtrl_navigation_bar_ripple_color = 2131101125;
    public static final int mtrl_navigation_item_background_color = 2131101126;
    public static final int mtrl_navigation_item_icon_tint = 2131101127;
    public static final int mtrl_navigation_item_text_color = 2131101128;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131101129;
    public static final int mtrl_on_surface_ripple_color = 2131101130;
    public static final int mtrl_outlined_icon_tint = 2131101131;
    public static final int mtrl_outlined_stroke_color = 2131101132;
    public static final int mtrl_popupmenu_overlay_color = 2131101133;
    public static final int mtrl_scrim_color = 2131101134;
    public static final int mtrl_tabs_colored_ripple_color = 2131101135;
    public static final int mtrl_tabs_icon_color_selector = 2131101136;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131101137;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131101138;
    public static final int mtrl_tabs_ripple_color = 2131101139;
    public static final int mtrl_text_btn_text_color_selector = 2131101140;
    public static final int mtrl_textinput_default_box_stroke_color = 2131101141;
    public static final int mtrl_textinput_disabled_color = 2131101142;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131101143;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131101144;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131101145;
    public static final int my_wind_item_black = 2131101146;
    public static final int na_line_black = 2131101147;
    public static final int na_line_white = 2131101148;
    public static final int name_text_bg_color = 2131101149;
    /**
     * This is the last decimal field before the hex run below. 2131101150 is 2131099648 + 1502 =
     * 0x7f0605de, so nav_second_tv_bg_light at 0x7f0605df is the next id, and the switch of
     * notation does not change the sequence.
     */
    public static final int nav_second_tv_bg_dark = 2131101150;

// Excerpt: colour keys from nav_second_tv_bg_light through trend_bg.
    public static final int nav_second_tv_bg_light = 0x7f0605df;
    /**
     * Written as 0x7f0605e1, two above nav_second_tv_bg_light (0x5df). 0x7f0605e0 belongs to no
     * field in this class.
     */
    public static final int navigation_title_color = 0x7f0605e1;
    public static final int netValue = 0x7f0605e2;
    public static final int net_warning_bg = 0x7f0605e3;
    public static final int network_error_bg_dark = 0x7f0605e4;
    public static final int network_error_bg_light = 0x7f0605e5;
    public static final int new_f5_bg_black = 0x7f0605e6;
    public static final int new_f5_bg_white = 0x7f0605e7;
    public static final int new_f5_tab_bg_light_gray = 0x7f0605e8;
    public static final int new_f5_tab_bg_light_red = 0x7f0605e9;
    public static final int new_f5_text_black = 0x7f0605ea;
    public static final int new_stock_calendar_attention_button_color = 0x7f0605eb;
    public static final int new_stock_calendar_bg_line_color = 0x7f0605ec;
    public static final int new_stock_calendar_share_button_color = 0x7f0605ed;
    /**
     * A blank final: the static block assigns 2131101166, which is 2131099648 + 1518 = 0x7f0605ee.
     * That is the slot between new_stock_calendar_share_button_color (0x5ed) and
     * news_divider_last_read_black (0x5ef); 'new_' sorts before 'news'. The static block writes
     * decimal while this run writes hex, so convert before comparing.
     */
    public static final int news_abstruct_color;
    public static final int news_divider_last_read_black = 0x7f0605ef;
    public static final int news_divider_last_read_white = 0x7f0605f0;
    public static final int news_divider_text_last_read_black = 0x7f0605f1;
    public static final int news_divider_text_last_read_white = 0x7f0605f2;
    public static final int news_list_divider_color_black = 0x7f0605f3;
    public static final int news_list_divider_color_white = 0x7f0605f4;
    public static final int news_live_stock_bg_b = 0x7f0605f5;
    public static final int news_live_stock_bg_w = 0x7f0605f6;
    public static final int news_sub_selector_color = 0x7f0605f7;
    public static final int news_text_label_default_b = 0x7f0605f8;
    public static final int news_text_label_default_w = 0x7f0605f9;
    public static final int news_tip_bkg_black = 0x7f0605fa;
    public static final int news_tip_bkg_corner_black = 0x7f0605fb;
    public static final int news_tip_bkg_corner_white = 0x7f0605fc;
    public static final int news_tip_bkg_white = 0x7f0605fd;
    public static final int nine_text_bg = 0x7f0605fe;
    public static final int nine_text_bg_white = 0x7f0605ff;
    public static final int nine_text_green = 0x7f060600;
    public static final int nine_text_red = 0x7f060601;
    public static final int nine_text_yellow = 0x7f060602;
    public static final int no_match_point = 0x7f060603;
    public static final int none_color = 0x7f060604;
    /**
     * The static block's 2131101189 is 0x7f060605 (2131099648 + 1541), between none_color (0x604)
     * and noti_text_color (0x606).
     */
    public static final int normal_color;
    public static final int noti_text_color = 0x7f060606;
    public static final int notification_action_color_filter = 0x7f060607;
    public static final int notification_icon_bg_color = 0x7f060608;
    public static final int notification_material_background_media_default_color = 0x7f060609;
    public static final int notify_tv_black = 0x7f06060a;
    public static final int notify_tv_white = 0x7f06060b;
    public static final int notify_view_black = 0x7f06060c;
    public static final int notify_view_white = 0x7f06060d;
    /**
     * opt_money_flow_name_black and _white get 2131101198 and 2131101199 (0x60e, 0x60f), after
     * notify_view_white at 0x60d; option_item_bg then starts at 0x610. 'opt_' sorts before 'opti'
     * since '_' is below 'i'.
     */
    public static final int opt_money_flow_name_black;
    public static final int opt_money_flow_name_white;
    public static final int option_item_bg = 0x7f060610;
    public static final int option_item_bg_white = 0x7f060611;
    public static final int option_item_blue = 0x7f060612;
    public static final int option_item_yellow = 0x7f060613;
    public static final int optional_group_pw_bg = 0x7f060614;
    public static final int org_buy = 0x7f060615;
    public static final int org_hold = 0x7f060616;
    public static final int org_middle = 0x7f060617;
    public static final int org_recommend = 0x7f060618;
    public static final int org_reduce = 0x7f060619;
    public static final int org_sail = 0x7f06061a;
    public static final int ori_warn = 0x7f06061b;
    public static final int overlap_line_black = 0x7f06061c;
    public static final int overlap_line_white = 0x7f06061d;
    public static final int paint_pen = 0x7f06061e;
    public static final int password_line_delver = 0x7f06061f;
    public static final int past_fund = 0x7f060620;
    public static final int peacall_common_red = 0x7f060621;
    public static final int photo_rectangle_bg_color = 0x7f060622;
    public static final int photo_thumb_main_background = 0x7f060623;
    public static final int pink_text_btn = 0x7f060624;
    public static final int plate_line_color = 0x7f060625;
    public static final int pms_list_item_background_black = 0x7f060626;
    public static final int pms_list_item_background_white = 0x7f060627;
    public static final int pms_payback_trend_color_one = 0x7f060628;
    public static final int pms_payback_trend_color_two = 0x7f060629;
    public static final int pms_payback_trend_common_black = 0x7f06062a;
    public static final int pms_payback_trend_common_white = 0x7f06062b;
    public static final int popup_dialog_background = 0x7f06062c;
    public static final int popup_dialog_tab_color = 0x7f06062d;
    public static final int popup_dialog_text_color = 0x7f06062e;
    public static final int possible_result_points = 0x7f06062f;
    public static final int post_btn_delete_selector = 0x7f060630;
    public static final int primary_dark_material_dark = 0x7f060631;
    public static final int primary_dark_material_light = 0x7f060632;
    public static final int primary_material_dark = 0x7f060633;
    public static final int primary_material_light = 0x7f060634;
    public static final int primary_text_default_material_dark = 0x7f060635;
    public static final int primary_text_default_material_light = 0x7f060636;
    public static final int primary_text_disabled_material_dark = 0x7f060637;
    public static final int primary_text_disabled_material_light = 0x7f060638;
    public static final int productDetail_text_color = 0x7f060639;
    public static final int productName_text_color = 0x7f06063a;
    public static final int product_detaiInfo_label_text_color = 0x7f06063b;
    /**
     * product_detaiInfo_label_text_color above is 0x7f06063b and this one is 0x7f060640, so 0x63c
     * to 0x63f belong to no field in this class.
     */
    public static final int pui_text_color_333 = 0x7f060640;
    public static final int pui_toolbar_color = 0x7f060641;
    /**
     * pui_toolbar_color is 0x641 and this is 0x644, so 0x642 and 0x643 are not used by any field
     * here.
     */
    public static final int purple_200 = 0x7f060644;
    public static final int purple_500 = 0x7f060645;
    public static final int purple_700 = 0x7f060646;
    public static final int radio_text_color = 0x7f060647;
    public static final int radiobutton_themeable_attribute_color = 0x7f060648;
    public static final int rainbow1_bg_normal_color_b = 0x7f060649;
    /**
     * The static block assigns 2131101258 = 0x7f06064a, between its _b twin (0x649) and
     * rainbow1_bg_selected_color_b (0x64b).
     */
    public static final int rainbow1_bg_normal_color_w;
    public static final int rainbow1_bg_selected_color_b = 0x7f06064b;
    public static final int rainbow1_bg_selected_color_w = 0x7f06064c;
    public static final int rainbow2_bg_color_b = 0x7f06064d;
    public static final int rainbow2_bg_color_w = 0x7f06064e;
    public static final int rainbow2_bg_selected_color_b = 0x7f06064f;
    public static final int rainbow2_bg_selected_color_w = 0x7f060650;
    public static final int rainbow3_bottom_divider_color_b = 0x7f060651;
    public static final int rainbow3_bottom_divider_color_w = 0x7f060652;
    public static final int rainbow3_text_selected_color_b = 0x7f060653;
    public static final int rainbow3_text_selected_color_w = 0x7f060654;
    public static final int rainbow3_text_unselected_color_b = 0x7f060655;
    public static final int rainbow3_text_unselected_color_w = 0x7f060656;
    public static final int rainbow4_bg_selected_color_b = 0x7f060657;
    /**
     * This field and rainbow_normal_three_text_b are blank finals at 2131101272 and 2131101273
     * (0x658, 0x659). 'rainbow_' sorts after 'rainbow4' because '_' (0x5f) is above '4' (0x34), so
     * the rainbow_* fields follow all the numbered ones.
     */
    public static final int rainbow4_bg_selected_color_w;
    public static final int rainbow_normal_three_text_b;
    public static final int rainbow_normal_three_text_w = 0x7f06065a;
    public static final int rainbow_selected_three_text_b = 0x7f06065b;
    public static final int rainbow_selected_three_text_w = 0x7f06065c;
    public static final int recommend_color_black = 0x7f06065d;
    public static final int recommend_update_info_bg_black = 0x7f06065e;
    public static final int recommend_update_info_bg_white = 0x7f06065f;
    public static final int rect_bg = 0x7f060660;
    /**
     * red and red_bg_for_stock take 2131101281 and 2131101282 (0x661, 0x662), and red_color below
     * takes 2131101285 (0x665). The constants red_btn_disable and red_btn_press fill 0x663 and
     * 0x664 between them. A switch over these ids can use red_up (0x668) as a case label, but not
     * red or red_color.
     */
    public static final int red;
    public static final int red_bg_for_stock;
    public static final int red_btn_disable = 0x7f060663;
    public static final int red_btn_press = 0x7f060664;
    public static final int red_color;
    public static final int red_error = 0x7f060666;
    public static final int red_transparent = 0x7f060667;
    public static final int red_up = 0x7f060668;
    public static final int register_blue = 0x7f060669;
    public static final int register_gray = 0x7f06066a;
    /**
     * Six replay_* blank finals receive 2131101291 to 2131101296 (0x66b to 0x670) in text order:
     * cy, hs_300, hy, sz, zz1000, zz500. zz1000 comes before zz500 because '1' is below '5'.
     */
    public static final int replay_cy_enable_color;
    public static final int replay_hs_300_enable_color;
    public static final int replay_hy_enable_color;
    public static final int replay_sz_enable_color;
    public static final int replay_zz1000_enable_color;
    public static final int replay_zz500_enable_color;
    public static final int report_filter_blue_bg = 0x7f060671;
    public static final int report_filter_blue_text = 0x7f060672;
    /**
     * Blank finals interleave with constants here. report_filter_dark_text (2131101299, 0x673),
     * report_filter_item_bg (0x675), report_filter_line_color (0x676), report_filter_normal_text
     * (0x679) and report_filter_white_bg (0x67e) all come from the static block, each filling the
     * free slot between its constant neighbours.
     */
    public static final int report_filter_dark_text;
    public static final int report_filter_divider_color = 0x7f060674;
    public static final int report_filter_item_bg;
    public static final int report_filter_line_color;
    public static final int report_filter_line_color_main = 0x7f060677;
    public static final int report_filter_normal_bg = 0x7f060678;
    public static final int report_filter_normal_text;
    public static final int report_filter_source_selitem_bg = 0x7f06067a;
    public static final int report_filter_source_selitem_border = 0x7f06067b;
    public static final int report_filter_weak_line_color = 0x7f06067c;
    public static final int report_filter_weak_text = 0x7f06067d;
    public static final int report_filter_white_bg;
    public static final int resinvest_year_value = 0x7f06067f;
    public static final int resinvest_year_year = 0x7f060680;
    public static final int result_image_border = 0x7f060681;
    public static final int result_minor_text = 0x7f060682;
    public static final int result_points = 0x7f060683;
    public static final int result_text = 0x7f060684;
    public static final int result_view = 0x7f060685;
    public static final int resume_test = 0x7f060686;
    public static final int right_button_txt_color_black = 0x7f060687;
    public static final int right_button_txt_color_white = 0x7f060688;
    public static final int ripple_material_dark = 0x7f060689;
    public static final int ripple_material_light = 0x7f06068a;
    public static final int risk_high_b = 0x7f06068b;
    public static final int risk_high_w = 0x7f06068c;
    public static final int risk_low_b = 0x7f06068d;
    public static final int risk_low_w = 0x7f06068e;
    public static final int risk_medium_b = 0x7f06068f;
    public static final int risk_medium_w = 0x7f060690;
    public static final int row_double_bg_color = 0x7f060691;
    public static final int row_single_bg_color = 0x7f060692;
    public static final int rsbColorSeekBarDefault = 0x7f060693;
    public static final int rsbColorThumbBorder = 0x7f060694;
    public static final int rsbColorThumbDefault = 0x7f060695;
    public static final int rsbColorThumbPressed = 0x7f060696;
    public static final int rtc_live_gray = 0x7f060697;
    public static final int rtc_live_red = 0x7f060698;
    public static final int rtc_red = 0x7f060699;
    public static final int rtc_red_12 = 0x7f06069a;
    public static final int rtc_statusbar_bg = 0x7f06069b;
    public static final int save_and_share_text_color_b = 0x7f06069c;
    public static final int save_and_share_text_color_w = 0x7f06069d;
    /**
     * 'sb__', with a double underscore, sorts before 'sbc_' because '_' is below 'c'. So sb__*
     * takes 0x69e to 0x6a2 and sbc_* takes 0x6a3 to 0x6a8.
     */
    public static final int sb__button_text_color = 0x7f06069e;
    public static final int sb__dim_white = 0x7f06069f;
    public static final int sb__snack_alert_bkgnd = 0x7f0606a0;
    public static final int sb__snack_bkgnd = 0x7f0606a1;
    public static final int sb__transparent = 0x7f0606a2;
    public static final int sbc_header_text = 0x7f0606a3;
    public static final int sbc_header_view = 0x7f0606a4;
    public static final int sbc_layout_view = 0x7f0606a5;
    public static final int sbc_list_item = 0x7f0606a6;
    public static final int sbc_page_number_text = 0x7f0606a7;
    public static final int sbc_snippet_text = 0x7f0606a8;
    public static final int scan_dialog_bg_color = 0x7f0606a9;
    public static final int scan_normal_text_color = 0x7f0606aa;
    public static final int scan_result_border_color = 0x7f0606ab;
    public static final int scan_result_circle_color = 0x7f0606ac;
    public static final int scan_secondary_text_color = 0x7f0606ad;
    public static final int scankit_mask = 0x7f0606ae;
    public static final int scankit_viewfinder_corner = 0x7f0606af;
    public static final int scankit_viewfinder_frame = 0x7f0606b0;
    public static final int scankit_viewfinder_lasers = 0x7f0606b1;
    public static final int scankit_viewfinder_mask = 0x7f0606b2;
    public static final int scankit_viewfinder_result_point_color = 0x7f0606b3;
    public static final int scankit_viewfinder_text_color = 0x7f0606b4;
    public static final int scankit_viewfinder_translant = 0x7f0606b5;
    public static final int schedule_group_b = 0x7f0606b6;
    public static final int schedule_group_w = 0x7f0606b7;
    public static final int secondary_text_default_material_dark = 0x7f0606b8;
    public static final int secondary_text_default_material_light = 0x7f0606b9;
    public static final int secondary_text_disabled_material_dark = 0x7f0606ba;
    public static final int secondary_text_disabled_material_light = 0x7f0606bb;
    public static final int sector_expand_common = 0x7f0606bc;
    /**
     * Text order puts black_1 first, then black_10 to black_15, then black_2 to black_9 (0x6bd to
     * 0x6cb). An index n cannot be turned into an id by adding n to black_1's id.
     */
    public static final int sector_item_bg_black_1 = 0x7f0606bd;
    public static final int sector_item_bg_black_10 = 0x7f0606be;
    public static final int sector_item_bg_black_11 = 0x7f0606bf;
    public static final int sector_item_bg_black_12 = 0x7f0606c0;
    public static final int sector_item_bg_black_13 = 0x7f0606c1;
    public static final int sector_item_bg_black_14 = 0x7f0606c2;
    public static final int sector_item_bg_black_15 = 0x7f0606c3;
    public static final int sector_item_bg_black_2 = 0x7f0606c4;
    public static final int sector_item_bg_black_3 = 0x7f0606c5;
    public static final int sector_item_bg_black_4 = 0x7f0606c6;
    public static final int sector_item_bg_black_5 = 0x7f0606c7;
    public static final int sector_item_bg_black_6 = 0x7f0606c8;
    public static final int sector_item_bg_black_7 = 0x7f0606c9;
    public static final int sector_item_bg_black_8 = 0x7f0606ca;
    public static final int sector_item_bg_black_9 = 0x7f0606cb;
    public static final int sector_item_bg_gray = 0x7f0606cc;
    public static final int sector_item_bg_gray_white = 0x7f0606cd;
    /**
     * Each step here has a plain and a _white id in adjacent slots, green_1 at 0x6ce and
     * green_1_white at 0x6cf. So green_n is 0x7f0606cc + 2n for n from 1 to 3, and red_n is
     * 0x7f0606d2 + 2n.
     */
    public static final int sector_item_bg_green_1 = 0x7f0606ce;
    public static final int sector_item_bg_green_1_white = 0x7f0606cf;
    public static final int sector_item_bg_green_2 = 0x7f0606d0;
    public static final int sector_item_bg_green_2_white = 0x7f0606d1;
    public static final int sector_item_bg_green_3 = 0x7f0606d2;
    public static final int sector_item_bg_green_3_white = 0x7f0606d3;
    public static final int sector_item_bg_red_1 = 0x7f0606d4;
    public static final int sector_item_bg_red_1_white = 0x7f0606d5;
    public static final int sector_item_bg_red_2 = 0x7f0606d6;
    public static final int sector_item_bg_red_2_white = 0x7f0606d7;
    public static final int sector_item_bg_red_3 = 0x7f0606d8;
    public static final int sector_item_bg_red_3_white = 0x7f0606d9;
    /**
     * The white_1 to white_15 ids follow the same text order as the black ones above: 1, 10 to 15,
     * then 2 to 9, from 0x6da to 0x6e8.
     */
    public static final int sector_item_bg_white_1 = 0x7f0606da;
    public static final int sector_item_bg_white_10 = 0x7f0606db;
    public static final int sector_item_bg_white_11 = 0x7f0606dc;
    public static final int sector_item_bg_white_12 = 0x7f0606dd;
    public static final int sector_item_bg_white_13 = 0x7f0606de;
    public static final int sector_item_bg_white_14 = 0x7f0606df;
    public static final int sector_item_bg_white_15 = 0x7f0606e0;
    public static final int sector_item_bg_white_2 = 0x7f0606e1;
    public static final int sector_item_bg_white_3 = 0x7f0606e2;
    public static final int sector_item_bg_white_4 = 0x7f0606e3;
    public static final int sector_item_bg_white_5 = 0x7f0606e4;
    public static final int sector_item_bg_white_6 = 0x7f0606e5;
    public static final int sector_item_bg_white_7 = 0x7f0606e6;
    public static final int sector_item_bg_white_8 = 0x7f0606e7;
    public static final int sector_item_bg_white_9 = 0x7f0606e8;
    public static final int sector_item_text_common_white = 0x7f0606e9;
    public static final int select_color_red = 0x7f0606ea;
    public static final int select_pop_dialog_background = 0x7f0606eb;
    /**
     * select_pop_dialog_color and select_pop_dialog_selector_color become 2131101420 and
     * 2131101421, that is 0x6ec and 0x6ed. They sit between select_pop_dialog_background (0x6eb)
     * and select_pop_diglog_text_color (0x6ee).
     */
    public static final int select_pop_dialog_color;
    public static final int select_pop_dialog_selector_color;
    public static final int select_pop_diglog_text_color = 0x7f0606ee;
    public static final int selection_gray_b = 0x7f0606ef;
    public static final int selection_gray_w = 0x7f0606f0;
    public static final int selection_light_gray_b = 0x7f0606f1;
    public static final int selection_light_gray_w = 0x7f0606f2;
    public static final int selector_black_grey = 0x7f0606f3;
    public static final int selector_color_level_1 = 0x7f0606f4;
    public static final int selector_color_text_event_type = 0x7f0606f5;
    public static final int selector_color_text_event_type_dark_theme = 0x7f0606f6;
    public static final int selector_live_control = 0x7f0606f7;
    public static final int selector_news_font_item = 0x7f0606f8;
    public static final int selector_news_show_all_font_item = 0x7f0606f9;
    public static final int selector_red_white = 0x7f0606fa;
    public static final int selector_tab_txt = 0x7f0606fb;
    /**
     * selector_txt_black and _white are 2131101436 and 2131101437 (0x6fc, 0x6fd), before
     * selector_white at 0x6fe; 'selector_t' sorts before 'selector_w'.
     */
    public static final int selector_txt_black;
    public static final int selector_txt_white;
    public static final int selector_white = 0x7f0606fe;
    public static final int separate_line_color_b = 0x7f0606ff;
    public static final int separate_line_color_w = 0x7f060700;
    /**
     * shade_mask_color_b and _w are 2131101441 and 2131101442, that is 0x701 and 0x702, after
     * separate_line_color_w (0x700) and before shader (0x703).
     */
    public static final int shade_mask_color_b;
    public static final int shade_mask_color_w;
    public static final int shader = 0x7f060703;
    public static final int shadow = 0x7f060704;
    public static final int share_bg = 0x7f060705;
    public static final int share_text = 0x7f060706;
    public static final int share_view = 0x7f060707;
    public static final int shareholdings_selector_color = 0x7f060708;
    public static final int show_all_selected_black = 0x7f060709;
    public static final int show_all_selected_white = 0x7f06070a;
    public static final int show_all_unselected_black = 0x7f06070b;
    public static final int show_all_unselected_white = 0x7f06070c;
    public static final int single_bgground_detail_b = 0x7f06070d;
    public static final int single_bgground_detail_w = 0x7f06070e;
    public static final int single_choice_background_color_black = 0x7f06070f;
    public static final int single_choice_background_color_white = 0x7f060710;
    public static final int special_key_white_bg = 0x7f060711;
    /**
     * The static block's 2131101458 is 0x7f060712, while speed_lite_color_w is the constant 0x713.
     * The pair is split between a field assigned at run time and one inlined at compile time.
     */
    public static final int speed_lite_color_b;
    public static final int speed_lite_color_w = 0x7f060713;
    public static final int speed_normal_color_b = 0x7f060714;
    public static final int speed_normal_color_w = 0x7f060715;
    /**
     * Each speed_test_* key comes in three forms whose ids run bare, _black, _white, as 0x716,
     * 0x717 and 0x718 here, because the bare name is a prefix of the other two.
     */
    public static final int speed_test_background = 0x7f060716;
    public static final int speed_test_background_black = 0x7f060717;
    public static final int speed_test_background_white = 0x7f060718;
    public static final int speed_test_button_retry = 0x7f060719;
    public static final int speed_test_button_retry_black = 0x7f06071a;
    public static final int speed_test_button_retry_white = 0x7f06071b;
    public static final int speed_test_card_background = 0x7f06071c;
    public static final int speed_test_card_background_black = 0x7f06071d;
    public static final int speed_test_card_background_white = 0x7f06071e;
    public static final int speed_test_error = 0x7f06071f;
    public static final int speed_test_error_black = 0x7f060720;
    public static final int speed_test_error_white = 0x7f060721;
    public static final int speed_test_success = 0x7f060722;
    public static final int speed_test_success_black = 0x7f060723;
    public static final int speed_test_success_white = 0x7f060724;
    public static final int speed_test_text_hint = 0x7f060725;
    public static final int speed_test_text_hint_black = 0x7f060726;
    public static final int speed_test_text_hint_white = 0x7f060727;
    public static final int speed_test_text_primary = 0x7f060728;
    public static final int speed_test_text_primary_black = 0x7f060729;
    public static final int speed_test_text_primary_white = 0x7f06072a;
    public static final int speed_test_text_secondary = 0x7f06072b;
    public static final int speed_test_text_secondary_black = 0x7f06072c;
    public static final int speed_test_text_secondary_white = 0x7f06072d;
    public static final int status_text = 0x7f06072e;
    public static final int status_view = 0x7f06072f;
    /**
     * The static block gives stock_color, stockname_color_black and stockname_color_white
     * 2131101488 to 2131101490 (0x730 to 0x732). 'stock_' sorts before 'stockn' since '_' is below
     * 'n'.
     */
    public static final int stock_color;
    public static final int stockname_color_black;
    public static final int stockname_color_white;
    public static final int strate_detail_item1_color = 0x7f060733;
    public static final int strate_item_bg_color = 0x7f060734;
    public static final int strate_txt_dark_color = 0x7f060735;
    public static final int strate_welcom_txt_color = 0x7f060736;
    /**
     * strate_welcom_txt_color above is 0x736 and this is 0x739, so 0x737 and 0x738 belong to no
     * field in this class.
     */
    public static final int support_recycler_color_loading_color1 = 0x7f060739;
    public static final int support_recycler_color_loading_color2 = 0x7f06073a;
    public static final int support_recycler_color_loading_color3 = 0x7f06073b;
    public static final int support_recycler_color_text_gray = 0x7f06073c;
    public static final int switch_thumb_disabled_material_dark = 0x7f06073d;
    public static final int switch_thumb_disabled_material_light = 0x7f06073e;
    public static final int switch_thumb_material_dark = 0x7f06073f;
    public static final int switch_thumb_material_light = 0x7f060740;
    public static final int switch_thumb_normal_material_dark = 0x7f060741;
    public static final int switch_thumb_normal_material_light = 0x7f060742;
    public static final int tab_background_b = 0x7f060743;
    public static final int tab_background_w = 0x7f060744;
    public static final int tab_bg_color_black = 0x7f060745;
    public static final int tab_bg_color_selected_b = 0x7f060746;
    public static final int tab_bg_color_selected_w = 0x7f060747;
    public static final int tab_bg_color_white = 0x7f060748;
    public static final int tab_col_blue = 0x7f060749;
    public static final int tab_col_def_txt = 0x7f06074a;
    public static final int tab_col_def_txt_c = 0x7f06074b;
    public static final int tab_col_green = 0x7f06074c;
    public static final int tab_col_orange = 0x7f06074d;
    public static final int tab_col_purple = 0x7f06074e;
    public static final int tab_col_red = 0x7f06074f;
    /**
     * The static block assigns 2131101520 (0x750), completing the tab_col_* ids between
     * tab_col_red (0x74f) and tab_select_color (0x751).
     */
    public static final int tab_col_yellow;
    public static final int tab_select_color = 0x7f060751;
    public static final int tab_text_color_b = 0x7f060752;
    public static final int tab_text_color_selected = 0x7f060753;
    public static final int tab_text_color_w = 0x7f060754;
    public static final int tab_txt_red = 0x7f060755;
    public static final int table_bg_color = 0x7f060756;
    public static final int table_border_line_color = 0x7f060757;
    public static final int table_value = 0x7f060758;
    public static final int tallest_list_divider_color = 0x7f060759;
    public static final int teal_200 = 0x7f06075a;
    public static final int teal_700 = 0x7f06075b;
    public static final int test_color = 0x7f06075c;
    public static final int test_mtrl_calendar_day = 0x7f06075d;
    public static final int test_mtrl_calendar_day_selected = 0x7f06075e;
    public static final int text_bg_color = 0x7f06075f;
    /**
     * text_color_1_black and text_color_1_white are 2131101536 and 2131101537, that is 0x760 and
     * 0x761. They sit between text_bg_color (0x75f) and text_color_accent (0x762), since '1' sorts
     * before 'a'.
     */
    public static final int text_color_1_black;
    public static final int text_color_1_white;
    public static final int text_color_accent = 0x7f060762;
    public static final int text_color_estate_b = 0x7f060763;
    public static final int text_color_estate_w = 0x7f060764;
    public static final int text_color_finance_b = 0x7f060765;
    public static final int text_color_finance_w = 0x7f060766;
    public static final int text_color_normal_b = 0x7f060767;
    public static final int text_color_normal_w = 0x7f060768;
    public static final int text_color_nothing_b = 0x7f060769;
    public static final int text_color_nothing_w = 0x7f06076a;
    public static final int text_color_smi_b = 0x7f06076b;
    public static final int text_color_smi_w = 0x7f06076c;
    public static final int text_credit_black = 0x7f06076d;
    public static final int text_credit_white = 0x7f06076e;
    public static final int text_gray_white = 0x7f06076f;
    public static final int text_gray_white_dark = 0x7f060770;
    public static final int text_label_default_b = 0x7f060771;
    public static final int text_label_default_w = 0x7f060772;
    public static final int text_orange = 0x7f060773;
    public static final int textcolor_more_b = 0x7f060774;
    public static final int textcolor_more_w = 0x7f060775;
    public static final int theme_bule = 0x7f060776;
    /**
     * title_tab_txt_selector_b and _w get 2131101559 and 2131101560 (0x777, 0x778), after
     * theme_bule at 0x776.
     */
    public static final int title_tab_txt_selector_b;
    public static final int title_tab_txt_selector_w;
    public static final int toast_bg_black = 0x7f060779;
    public static final int toast_icon_black = 0x7f06077a;
    public static final int toast_text_black = 0x7f06077b;
    public static final int tooltip_background_dark = 0x7f06077c;
    public static final int tooltip_background_light = 0x7f06077d;
    public static final int top_textColor = 0x7f06077e;
    public static final int topmanage_bg = 0x7f06077f;
    /**
     * This is 0x7f060783, four above topmanage_bg (0x77f), so 0x780 to 0x782 belong to no field in
     * this class.
     */
    public static final int translucent = 0x7f060783;
    /**
     * translucent_background (2131101572 = 0x784) and transparent (2131101573 = 0x785) are set in
     * the static block, which closes the run up to trend_bg at 0x786.
     */
    public static final int translucent_background;
    public static final int transparent;
    public static final int trend_bg = 0x7f060786;

    /**
     * Back to decimal: 2131101575 - 2131099648 = 1927 = 0x787, one above trend_bg's 0x7f060786.
     * Callers of these two constants hold 2131101575 and 2131101576 as literals after compilation.
     */
    public static final int trend_line_black = 2131101575;
    public static final int trend_line_white = 2131101576;
    public static final int txt_back = 2131101577;
    /**
     * A blank final set to 2131101578, between txt_back (577) and txt_black2 (579). 'txt_black'
     * comes before 'txt_black2' because it is its prefix.
     */
    public static final int txt_black;
    public static final int txt_black2 = 2131101579;
    /**
     * txt_color_black_1 to _3 get 2131101580 to 2131101582, and txt_color_white_1 to _3 get
     * 2131101589 to 2131101591. Between them, constants take 583 to 588.
     */
    public static final int txt_color_black_1;
    public static final int txt_color_black_2;
    public static final int txt_color_black_3;
    public static final int txt_color_black_f5_bottom_text = 2131101583;
    public static final int txt_color_content = 2131101584;
    public static final int txt_color_login_black = 2131101585;
    public static final int txt_color_login_input_black = 2131101586;
    public static final int txt_color_login_input_white = 2131101587;
    public static final int txt_color_login_white = 2131101588;
    public static final int txt_color_white_1;
    public static final int txt_color_white_2;
    public static final int txt_color_white_3;
    public static final int txt_color_white_f5_bottom_text = 2131101592;
    public static final int txt_default_black_color = 2131101593;
    /**
     * The static block assigns 2131101594, after the constant txt_default_black_color (593) and
     * before txt_red (595).
     */
    public static final int txt_default_white_color;
    public static final int txt_red = 2131101595;
    /**
     * The six txt_risk_* blank finals and txt_white take 2131101596 to 2131101602 in the static
     * block, in the same high, low, medium order as label_risk_*.
     */
    public static final int txt_risk_high_b;
    public static final int txt_risk_high_w;
    public static final int txt_risk_low_b;
    public static final int txt_risk_low_w;
    public static final int txt_risk_medium_b;
    public static final int txt_risk_medium_w;
    public static final int txt_white;
    public static final int txtcolor_listview_title_black = 2131101603;
    public static final int txtcolor_listview_title_white = 2131101604;
    public static final int txtcolor_optional_title_black = 2131101605;
    public static final int txtcolor_optional_title_white = 2131101606;
    public static final int un_press_color = 2131101607;
    /**
     * Set to 2131101608, between un_press_color (607) and update_info_bg_black (609). 'un_' sorts
     * before 'uns' since '_' is below 's'.
     */
    public static final int unselect_pop_dialog_color;
    public static final int update_info_bg_black = 2131101609;
    public static final int update_info_bg_white = 2131101610;
    public static final int utils_toast_bg_black = 2131101611;
    public static final int utils_toast_bg_white = 2131101612;
    public static final int utils_toast_txt_color = 2131101613;
    /**
     * view_bg (614), view_bg_black_windinfo (616) and view_bg_white_windinfo (620) come from the
     * static block. The constant view_bg_black_color (615) comes before view_bg_black_windinfo
     * because 'c' is below 'w'.
     */
    public static final int view_bg;
    public static final int view_bg_black_color = 2131101615;
    public static final int view_bg_black_windinfo;
    public static final int view_bg_item_color_black = 2131101617;
    public static final int view_bg_item_color_white = 2131101618;
    public static final int view_bg_white_color = 2131101619;
    public static final int view_bg_white_windinfo;
    public static final int viewfinder_frame = 2131101621;
    public static final int viewfinder_laser = 2131101622;
    public static final int viewfinder_mask = 2131101623;
    public static final int voip_interface_text_color = 2131101624;
    public static final int w3c_color_blue_gradient_btn_1 = 2131101625;
    public static final int w3c_color_blue_gradient_btn_2 = 2131101626;
    public static final int w3c_color_blue_gradient_btn_3 = 2131101627;
    public static final int w3c_color_blue_gradient_btn_4 = 2131101628;
    public static final int w3c_red = 2131101629;
    public static final int week_view_text_color = 2131101630;
    /**
     * This id is 2131101631 and wfc_tab_bg_color is 2131101633, so 2131101632 (0x7f0607c0) belongs
     * to no field in this class.
     */
    public static final int wfc_color_selector_tab = 2131101631;
    public static final int wfc_tab_bg_color;
    public static final int wfc_tab_txt_color_selected = 2131101634;
    public static final int wgm_accent_color_b = 2131101635;
    public static final int wgm_accent_color_w = 2131101636;
    public static final int wgm_bottom_navigation_b = 2131101637;
    public static final int wgm_bottom_navigation_w = 2131101638;
    public static final int wgm_color_black = 2131101639;
    /**
     * Suffixes are compared as text: c1 (640), c10 to c17 (641 to 648), c2 (649), c27 to c29 (650
     * to 652), c3 (653), c30 to c38 (654 to 662), c4 (663), c42 (664), then c5 to c9 (665 to 669).
     */
    public static final int wgm_color_c1 = 2131101640;
    public static final int wgm_color_c10 = 2131101641;
    public static final int wgm_color_c11 = 2131101642;
    public static final int wgm_color_c12 = 2131101643;
    public static final int wgm_color_c13 = 2131101644;
    public static final int wgm_color_c14 = 2131101645;
    public static final int wgm_color_c15 = 2131101646;
    public static final int wgm_color_c16 = 2131101647;
    public static final int wgm_color_c17 = 2131101648;
    public static final int wgm_color_c2 = 2131101649;
    public static final int wgm_color_c27 = 2131101650;
    public static final int wgm_color_c28 = 2131101651;
    public static final int wgm_color_c29 = 2131101652;
    public static final int wgm_color_c3 = 2131101653;
    public static final int wgm_color_c30 = 2131101654;
    public static final int wgm_color_c31 = 2131101655;
    public static final int wgm_color_c32 = 2131101656;
    public static final int wgm_color_c33 = 2131101657;
    public static final int wgm_color_c34 = 2131101658;
    public static final int wgm_color_c35 = 2131101659;
    public static final int wgm_color_c36 = 2131101660;
    public static final int wgm_color_c37 = 2131101661;
    public static final int wgm_color_c38 = 2131101662;
    public static final int wgm_color_c4 = 2131101663;
    public static final int wgm_color_c42 = 2131101664;
    public static final int wgm_color_c5 = 2131101665;
    public static final int wgm_color_c6 = 2131101666;
    public static final int wgm_color_c7 = 2131101667;
    public static final int wgm_color_c8 = 2131101668;
    public static final int wgm_color_c9 = 2131101669;
    public static final int wgm_color_segment_b = 2131101670;
    public static final int wgm_color_segment_w = 2131101671;
    public static final int wgm_color_white = 2131101672;
    public static final int wgm_common_blue = 2131101673;
    public static final int wgm_no_un_down_bg = 2131101674;
    public static final int wheel_timebtn_nor = 2131101675;
    public static final int wheel_timebtn_pre = 2131101676;
    /**
     * A blank final set to 2131101677 in the static block, after wheel_timebtn_pre (676).
     * whitesmoke (683) follows the white_NN ids because '_' is below 's'.
     */
    public static final int white;
    public static final int white_20 = 2131101678;
    public static final int white_50 = 2131101679;
    public static final int white_60 = 2131101680;
    public static final int white_70 = 2131101681;
    public static final int white_80 = 2131101682;
    public static final int whitesmoke = 2131101683;
    public static final int wind_account_manager = 2131101684;
    public static final int wind_alert_bg = 2131101685;
    public static final int wind_axis_color_black = 2131101686;
    public static final int wind_axis_color_white = 2131101687;
    public static final int wind_bar_background = 2131101688;
    /**
     * The static block sets this to 2131101689, but wind_basic_1_w is the constant 2131101696,
     * seven ids later. '1_w' sorts after '10' to '12_w' because '_' (0x5f) is above the digits, so
     * a _w id is not always its twin plus one.
     */
    public static final int wind_basic_1;
    public static final int wind_basic_10 = 2131101690;
    public static final int wind_basic_10_w = 2131101691;
    public static final int wind_basic_11 = 2131101692;
    public static final int wind_basic_11_w = 2131101693;
    /**
     * The static block assigns 2131101694. wind_basic_3 and _3_w (699, 700), wind_basic_6 (705),
     * wind_basic_7 and _7_w (707, 708) and wind_basic_9_w (712) are also assigned there, scattered
     * among constants.
     */
    public static final int wind_basic_12;
    public static final int wind_basic_12_w = 2131101695;
    public static final int wind_basic_1_w = 2131101696;
    public static final int wind_basic_2 = 2131101697;
    public static final int wind_basic_2_w = 2131101698;
    public static final int wind_basic_3;
    public static final int wind_basic_3_w;
    public static final int wind_basic_4 = 2131101701;
    public static final int wind_basic_4_w = 2131101702;
    public static final int wind_basic_5 = 2131101703;
    public static final int wind_basic_5_w = 2131101704;
    public static final int wind_basic_6;
    public static final int wind_basic_6_w = 2131101706;
    public static final int wind_basic_7;
    public static final int wind_basic_7_w;
    public static final int wind_basic_8 = 2131101709;
    public static final int wind_basic_8_w = 2131101710;
    public static final int wind_basic_9 = 2131101711;
    public static final int wind_basic_9_w;
    public static final int wind_blue_3_alpha = 2131101713;
    public static final int wind_blue_4_alpha = 2131101714;
    public static final int wind_blue_5_alpha8 = 2131101715;
    public static final int wind_border_color_active_black = 2131101716;
    public static final int wind_border_color_active_white = 2131101717;
    public static final int wind_border_color_black = 2131101718;
    public static final int wind_border_color_white = 2131101719;
    public static final int wind_button_bg = 2131101720;
    public static final int wind_button_text_color = 2131101721;
    /**
     * wind_buy_and_sell_color_n is 2131101721 + n for n from 1 to 8, since no two-digit suffix
     * interrupts the run.
     */
    public static final int wind_buy_and_sell_color_1 = 2131101722;
    public static final int wind_buy_and_sell_color_2 = 2131101723;
    public static final int wind_buy_and_sell_color_3 = 2131101724;
    public static final int wind_buy_and_sell_color_4 = 2131101725;
    public static final int wind_buy_and_sell_color_5 = 2131101726;
    public static final int wind_buy_and_sell_color_6 = 2131101727;
    public static final int wind_buy_and_sell_color_7 = 2131101728;
    public static final int wind_buy_and_sell_color_8 = 2131101729;
    public static final int wind_card_bg_color_black = 2131101730;
    public static final int wind_card_bg_color_white = 2131101731;
    /**
     * Text order puts this at 2131101732, the 10 to 19 pairs next, and wind_chart_color_1_w only
     * at 2131101754. The static block assigns wind_chart_color_1, _2, _3, _4, _5 and _7, while
     * their _w twins are constants.
     */
    public static final int wind_chart_color_1;
    public static final int wind_chart_color_10 = 2131101733;
    public static final int wind_chart_color_10_w = 2131101734;
    public static final int wind_chart_color_11 = 2131101735;
    public static final int wind_chart_color_11_alpha = 2131101736;
    public static final int wind_chart_color_11_w = 2131101737;
    public static final int wind_chart_color_12 = 2131101738;
    public static final int wind_chart_color_12_w = 2131101739;
    public static final int wind_chart_color_13 = 2131101740;
    public static final int wind_chart_color_13_w = 2131101741;
    public static final int wind_chart_color_14 = 2131101742;
    public static final int wind_chart_color_14_w = 2131101743;
    public static final int wind_chart_color_15 = 2131101744;
    public static final int wind_chart_color_15_w = 2131101745;
    public static final int wind_chart_color_16 = 2131101746;
    public static final int wind_chart_color_16_w = 2131101747;
    public static final int wind_chart_color_17 = 2131101748;
    public static final int wind_chart_color_17_w = 2131101749;
    public static final int wind_chart_color_18 = 2131101750;
    public static final int wind_chart_color_18_w = 2131101751;
    public static final int wind_chart_color_19 = 2131101752;
    public static final int wind_chart_color_19_w = 2131101753;
    public static final int wind_chart_color_1_w = 2131101754;
    /**
     * The static block assigns 2131101755. The 20 to 29 pairs follow, and wind_chart_color_2_w is
     * 2131101776.
     */
    public static final int wind_chart_color_2;
    public static final int wind_chart_color_20 = 2131101756;
    public static final int wind_chart_color_20_w = 2131101757;
    public static final int wind_chart_color_21 = 2131101758;
    public static final int wind_chart_color_21_w = 2131101759;
    public static final int wind_chart_color_22 = 2131101760;
    public static final int wind_chart_color_22_w = 2131101761;
    public static final int wind_chart_color_23 = 2131101762;
    public static final int wind_chart_color_23_w = 2131101763;
    public static final int wind_chart_color_24 = 2131101764;
    public static final int wind_chart_color_24_w = 2131101765;
    public static final int wind_chart_color_25 = 2131101766;
    public static final int wind_chart_color_25_w = 2131101767;
    public static final int wind_chart_color_26 = 2131101768;
    public static final int wind_chart_color_26_w = 2131101769;
    public static final int wind_chart_color_27 = 2131101770;
    public static final int wind_chart_color_27_w = 2131101771;
    public static final int wind_chart_color_28 = 2131101772;
    public static final int wind_chart_color_28_w = 2131101773;
    public static final int wind_chart_color_29 = 2131101774;
    public static final int wind_chart_color_29_w = 2131101775;
    public static final int wind_chart_color_2_w = 2131101776;
    /**
     * The static block gives this 2131101777. Only 30 and 30_w fall between it and its twin, so
     * wind_chart_color_3_w is 2131101780, three ids later.
     */
    public static final int wind_chart_color_3;
    public static final int wind_chart_color_30 = 2131101778;
    public static final int wind_chart_color_30_w = 2131101779;
    public static final int wind_chart_color_3_w = 2131101780;
    /**
     * From 4 upward no two-digit suffix comes between, so each single-digit id and its _w twin are
     * adjacent: 4 is 2131101781 and 4_w is 782, 5 is 783 and 5_w is 784.
     */
    public static final int wind_chart_color_4;
    public static final int wind_chart_color_4_w = 2131101782;
    public static final int wind_chart_color_5;
    public static final int wind_chart_color_5_w = 2131101784;
    public static final int wind_chart_color_6 = 2131101785;
    public static final int wind_chart_color_6_w = 2131101786;
    public static final int wind_chart_color_7;
    public static final int wind_chart_color_7_w = 2131101788;
    public static final int wind_chart_color_8 = 2131101789;
    public static final int wind_chart_color_8_w = 2131101790;
    public static final int wind_chart_color_9 = 2131101791;
    public static final int wind_chart_color_9_w = 2131101792;
    /**
     * The named colours come after the numbered ones because letters sort above digits; the
     * finance and overlap ids run from 2131101793 to 2131101800.
     */
    public static final int wind_chart_color_finance_border = 2131101793;
    public static final int wind_chart_color_finance_fill = 2131101794;
    public static final int wind_chart_color_finance_forecast_black = 2131101795;
    public static final int wind_chart_color_finance_forecast_white = 2131101796;
    public static final int wind_chart_color_overlap0 = 2131101797;
    public static final int wind_chart_color_overlap1 = 2131101798;
    public static final int wind_chart_color_overlap2 = 2131101799;
    public static final int wind_chart_color_overlap3 = 2131101800;
    public static final int wind_chart_split_line_color_black = 2131101801;
    public static final int wind_chart_split_line_color_white = 2131101802;
    public static final int wind_chart_title_text_b = 2131101803;
    public static final int wind_chart_title_text_w = 2131101804;
    public static final int wind_chart_unit_text_b = 2131101805;
    public static final int wind_chart_unit_text_w = 2131101806;
    public static final int wind_checkbox_color = 2131101807;
    public static final int wind_click_1 = 2131101808;
    public static final int wind_click_10 = 2131101809;
    public static final int wind_click_10_w = 2131101810;
    public static final int wind_click_1_w = 2131101811;
    public static final int wind_click_2 = 2131101812;
    public static final int wind_click_2_w = 2131101813;
    public static final int wind_click_3 = 2131101814;
    public static final int wind_click_3_w = 2131101815;
    public static final int wind_click_4 = 2131101816;
    public static final int wind_click_4_w = 2131101817;
    /**
     * wind_click_5 and wind_click_5_w are the only blank finals among the wind_click_* ids, set to
     * 2131101818 and 2131101819. As with wind_basic, wind_click_1_w (811) sorts after
     * wind_click_10_w (810).
     */
    public static final int wind_click_5;
    public static final int wind_click_5_w;
    public static final int wind_click_6 = 2131101820;
    public static final int wind_click_6_w = 2131101821;
    public static final int wind_click_7 = 2131101822;
    public static final int wind_click_7_w = 2131101823;
    public static final int wind_click_8 = 2131101824;
    public static final int wind_click_8_w = 2131101825;
    public static final int wind_click_9 = 2131101826;
    public static final int wind_click_9_w = 2131101827;
    public static final int wind_danger_6 = 2131101828;
    public static final int wind_danger_6_w = 2131101829;
    public static final int wind_danger_7 = 2131101830;
    public static final int wind_danger_7_w = 2131101831;
    public static final int wind_divider = 2131101832;
    public static final int wind_divider_w = 2131101833;
    /**
     * wind_flat_color_black and _white and wind_gray_1 and _1_w get 2131101834 to 2131101837 in
     * the static block, and wind_gray_3 gets 2131101840. wind_gray_2 and its _w, between them, are
     * constants.
     */
    public static final int wind_flat_color_black;
    public static final int wind_flat_color_white;
    public static final int wind_gray_1;
    public static final int wind_gray_1_w;
    public static final int wind_gray_2 = 2131101838;
    public static final int wind_gray_2_w = 2131101839;
    public static final int wind_gray_3;
    public static final int wind_gray_3_w = 2131101841;
    public static final int wind_gray_4 = 2131101842;
    public static final int wind_gray_4_w = 2131101843;
    /**
     * As with wind_basic, wind_green_1 (844) is followed by wind_green_10 and _10_w (845, 846),
     * and only then by wind_green_1_w (847). From 2 to 9 each _w id is its twin plus one.
     */
    public static final int wind_green_1 = 2131101844;
    public static final int wind_green_10 = 2131101845;
    public static final int wind_green_10_w = 2131101846;
    public static final int wind_green_1_w = 2131101847;
    public static final int wind_green_2 = 2131101848;
    public static final int wind_green_2_w = 2131101849;
    public static final int wind_green_3 = 2131101850;
    public static final int wind_green_3_w = 2131101851;
    public static final int wind_green_4 = 2131101852;
    public static final int wind_green_4_w = 2131101853;
    public static final int wind_green_5 = 2131101854;
    public static final int wind_green_5_w = 2131101855;
    public static final int wind_green_6 = 2131101856;
    public static final int wind_green_6_w = 2131101857;
    public static final int wind_green_7 = 2131101858;
    public static final int wind_green_7_w = 2131101859;
    public static final int wind_green_8 = 2131101860;
    public static final int wind_green_8_w = 2131101861;
    public static final int wind_green_9 = 2131101862;
    public static final int wind_green_9_w = 2131101863;
    /**
     * wind_green_fall_color_black and _white (864, 865) and wind_green_fall_rect_color_black and
     * _white (868, 869) come from the static block. The constant line_color pair (866, 867) sits
     * between them because 'line' sorts before 'rect'.
     */
    public static final int wind_green_fall_color_black;
    public static final int wind_green_fall_color_white;
    public static final int wind_green_fall_line_color_black = 2131101866;
    public static final int wind_green_fall_line_color_white = 2131101867;
    public static final int wind_green_fall_rect_color_black;
    public static final int wind_green_fall_rect_color_white;
    public static final int wind_half_transparent_black = 2131101870;
    public static final int wind_half_transparent_white = 2131101871;
    /**
     * The four wind_indicator_* fields are blank finals assigned 2131101872 to 2131101875, the
     * 'name' pair before the 'value' pair.
     */
    public static final int wind_indicator_name_black;
    public static final int wind_indicator_name_white;
    public static final int wind_indicator_value_black;
    public static final int wind_indicator_value_white;
    public static final int wind_info_remind_bg_black = 2131101876;
    public static final int wind_info_remind_bg_white = 2131101877;
    public static final int wind_intelligent_background_black = 2131101878;
    public static final int wind_intelligent_background_white = 2131101879;
    /**
     * wind_label_bg and wind_label_bg_w get 2131101880 and 2131101881 from the static block.
     * wind_label_blue_bg_w (882) follows because, after 'wind_label_b', 'g' is below 'l'.
     */
    public static final int wind_label_bg;
    public static final int wind_label_bg_w;
    public static final int wind_label_blue_bg_w = 2131101882;
    public static final int wind_link_active_text_color_black = 2131101883;
    public static final int wind_link_active_text_color_white = 2131101884;
    public static final int wind_link_text_color = 2131101885;
    /**
     * The static block assigns this 2131101886 and the _white form 2131101887, after the constant
     * wind_link_text_color (885), whose name they extend.
     */
    public static final int wind_link_text_color_black;
    public static final int wind_link_text_color_white;
    public static final int wind_login_hint = 2131101888;
    /**
     * This id, 2131101890, follows wind_login_hint at 2131101888, so 2131101889 (0x7f0608c1)
     * belongs to no field in this class.
     */
    public static final int wind_market_background_color_black = 2131101890;
    public static final int wind_market_background_color_white = 2131101891;
    public static final int wind_market_cell_background_black = 2131101892;
    public static final int wind_market_cell_background_white = 2131101893;
    /**
     * wind_market_divider_color_black and _white are set to 2131101894 and 2131101895, between the
     * constant cell_background pair (892, 893) and the group_item_text pair (896, 897).
     */
    public static final int wind_market_divider_color_black;
    public static final int wind_market_divider_color_white;
    public static final int wind_market_group_item_text_color_black = 2131101896;
    public static final int wind_market_group_item_text_color_white = 2131101897;
    /**
     * Four wind_menu_* blank finals take 2131101898 to 2131101901: divider black, divider white,
     * not_selected_text, selected_text. 'not' sorts before 'sel'.
     */
    public static final int wind_menu_divider_color_black;
    public static final int wind_menu_divider_color_white;
    public static final int wind_menu_not_selected_text_color;
    public static final int wind_menu_selected_text_color;
    public static final int wind_neutral_button_text_color_black = 2131101902;
    public static final int wind_neutral_button_text_color_white = 2131101903;
    public static final int wind_neutral_disable_text_color_black = 2131101904;
    public static final int wind_neutral_disable_text_color_white = 2131101905;
    /**
     * Eight wind_neutral_* blank finals run from 2131101906 to 2131101913 (import, normal, second,
     * three, each black then white). They follow the constant button and disable pairs (902 to
     * 905), and wind_one_bg_color_black and _white take 914 and 915.
     */
    public static final int wind_neutral_import_text_color_black;
    public static final int wind_neutral_import_text_color_white;
    public static final int wind_neutral_normal_text_color_black;
    public static final int wind_neutral_normal_text_color_white;
    public static final int wind_neutral_second_text_color_black;
    public static final int wind_neutral_second_text_color_white;
    public static final int wind_neutral_three_text_color_black;
    public static final int wind_neutral_three_text_color_white;
    public static final int wind_one_bg_color_black;
    public static final int wind_one_bg_color_white;
    public static final int wind_orange_1 = 2131101916;
    public static final int wind_orange_10 = 2131101917;
    public static final int wind_orange_10_w = 2131101918;
    public static final int wind_orange_1_w = 2131101919;
    public static final int wind_orange_2 = 2131101920;
    public static final int wind_orange_2_w = 2131101921;
    public static final int wind_orange_3 = 2131101922;
    public static final int wind_orange_3_w = 2131101923;
    /**
     * wind_orange_4 and wind_orange_4_w are set in the static block to 2131101924 and 2131101925,
     * while every other wind_orange_* id is a constant. wind_orange_1_w (919) comes after
     * wind_orange_10_w (918) by text order.
     */
    public static final int wind_orange_4;
    public static final int wind_orange_4_w;
    public static final int wind_orange_5 = 2131101926;
    public static final int wind_orange_5_w = 2131101927;
    public static final int wind_orange_6 = 2131101928;
    public static final int wind_orange_6_w = 2131101929;
    public static final int wind_orange_7 = 2131101930;
    public static final int wind_orange_7_w = 2131101931;
    public static final int wind_orange_8 = 2131101932;
    public static final int wind_orange_8_w = 2131101933;
    public static final int wind_orange_9 = 2131101934;
    public static final int wind_orange_9_w = 2131101935;
    public static final int wind_overlying_button_background_black = 2131101936;
    public static final int wind_overlying_button_background_white = 2131101937;
    public static final int wind_overlying_button_txt_black = 2131101938;
    public static final int wind_overlying_button_txt_white = 2131101939;
    public static final int wind_profit_forcast_text_color_black = 2131101940;
    public static final int wind_profit_forcast_text_color_white = 2131101941;
    public static final int wind_progress_background_black = 2131101942;
    public static final int wind_progress_background_white = 2131101943;
    /**
     * This follows the wind_green layout: wind_red_1 is 2131101944, wind_red_10 945, wind_red_10_w
     * 946 and wind_red_1_w 947, then the pairs from 2 (948, 949) to 9 (962, 963).
     */
    public static final int wind_red_1 = 2131101944;
    public static final int wind_red_10 = 2131101945;
    public static final int wind_red_10_w = 2131101946;
    public static final int wind_red_1_w = 2131101947;
    public static final int wind_red_2 = 2131101948;
    public static final int wind_red_2_w = 2131101949;
    public static final int wind_red_3 = 2131101950;
    public static final int wind_red_3_w = 2131101951;
    public static final int wind_red_4 = 2131101952;
    public static final int wind_red_4_w = 2131101953;
    public static final int wind_red_5 = 2131101954;
    public static final int wind_red_5_w = 2131101955;
    public static final int wind_red_6 = 2131101956;
    public static final int wind_red_6_w = 2131101957;
    public static final int wind_red_7 = 2131101958;
    public static final int wind_red_7_w = 2131101959;
    public static final int wind_red_8 = 2131101960;
    public static final int wind_red_8_w = 2131101961;
    public static final int wind_red_9 = 2131101962;
    public static final int wind_red_9_w = 2131101963;
    /**
     * The static block sets wind_red_rise_color_black and _white to 2131101964 and 2131101965. The
     * line_color and rect_color pairs (966 to 969) are constants, unlike in the green_fall group,
     * where the rect pair is also assigned there.
     */
    public static final int wind_red_rise_color_black;
    public static final int wind_red_rise_color_white;
    public static final int wind_red_rise_line_color_black = 2131101966;
    public static final int wind_red_rise_line_color_white = 2131101967;
    public static final int wind_red_rise_rect_color_black = 2131101968;
    public static final int wind_red_rise_rect_color_white = 2131101969;
    /**
     * Seven blank finals in a row take 2131101970 to 2131101976: wind_search_bg_black and _white,
     * wind_search_selected, wind_second_split_line_color_black and _white, and
     * wind_selected_txt_black and _white.
     */
    public static final int wind_search_bg_black;
    public static final int wind_search_bg_white;
    public static final int wind_search_selected;
    public static final int wind_second_split_line_color_black;
    public static final int wind_second_split_line_color_white;
    public static final int wind_selected_txt_black;
    public static final int wind_selected_txt_white;
    public static final int wind_selection_background_color_black = 2131101977;
    public static final int wind_selection_background_color_white = 2131101978;
    public static final int wind_selection_boundary_color_black = 2131101979;
    public static final int wind_selection_boundary_color_white = 2131101980;
    public static final int wind_split_line_color_black = 2131101981;
    public static final int wind_split_line_color_white = 2131101982;
    public static final int wind_star_border = 2131101983;
    public static final int wind_success_6 = 2131101984;
    public static final int wind_success_7 = 2131101985;
    /**
     * Every wind_tag_color_* field from here to wind_tag_color_us_w_bg is a blank final. The
     * static block gives them 2131101986 to 2131102027, 42 consecutive ids in declaration order,
     * debt first and us last.
     */
    public static final int wind_tag_color_debt;
    public static final int wind_tag_color_debt_bg;
    public static final int wind_tag_color_debt_w;
    public static final int wind_tag_color_debt_w_bg;
    public static final int wind_tag_color_ft;
    public static final int wind_tag_color_ft_bg;

/**
 * 颜色资源 ID 类。
 */
    public static final int wind_tag_color_ft_w;
    /**
     * For each tag key the order is plain, _bg, _w, _w_bg, so ft is 2131101990, ft_bg 991, ft_w
     * 992 and ft_w_bg 993. The tw key alone has two ids, tw (2018) and tw_bg (2019).
     */
    public static final int wind_tag_color_ft_w_bg;
    public static final int wind_tag_color_fund;
    public static final int wind_tag_color_fund_bg;
    public static final int wind_tag_color_fund_w;
    public static final int wind_tag_color_fund_w_bg;
    public static final int wind_tag_color_fx;
    public static final int wind_tag_color_fx_bg;
    public static final int wind_tag_color_fx_w;
    public static final int wind_tag_color_fx_w_bg;
    public static final int wind_tag_color_hk;
    public static final int wind_tag_color_hk_bg;
    public static final int wind_tag_color_hk_w;
    public static final int wind_tag_color_hk_w_bg;
    public static final int wind_tag_color_hs;
    public static final int wind_tag_color_hs_bg;
    public static final int wind_tag_color_hs_w;
    public static final int wind_tag_color_hs_w_bg;
    public static final int wind_tag_color_opt;
    public static final int wind_tag_color_opt_bg;
    public static final int wind_tag_color_opt_w;
    public static final int wind_tag_color_opt_w_bg;
    public static final int wind_tag_color_sg;
    public static final int wind_tag_color_sg_bg;
    public static final int wind_tag_color_sg_w;
    public static final int wind_tag_color_sg_w_bg;
    public static final int wind_tag_color_tw;
    public static final int wind_tag_color_tw_bg;
    public static final int wind_tag_color_uk;
    public static final int wind_tag_color_uk_bg;
    public static final int wind_tag_color_uk_w;
    public static final int wind_tag_color_uk_w_bg;
    public static final int wind_tag_color_us;
    public static final int wind_tag_color_us_bg;
    public static final int wind_tag_color_us_w;
    public static final int wind_tag_color_us_w_bg;
    /**
     * Extra spaces and tabs before '=' mean nothing to Java. The four wind_three_* ids run from
     * 2131102028 to 2131102031, with the card pair between black and white because 'black' <
     * 'card' < 'white'.
     */
    public static final int wind_three_bg_color_black 			= 2131102028;
    public static final int wind_three_bg_color_card_black 		= 2131102029;
    public static final int wind_three_bg_color_card_white 		= 2131102030;
    public static final int wind_three_bg_color_white 			= 2131102031;
    public static final int wind_title_small 					= 2131102032;
    public static final int wind_two_bg_color_black = 2131102033;
    public static final int wind_two_bg_color_white = 2131102034;
    /**
     * wind_unselected_txt_black and _white get 2131102035 and 2131102036 from the static block,
     * after wind_two_bg_color_white (034); 'two' sorts before 'uns'.
     */
    public static final int wind_unselected_txt_black;
    public static final int wind_unselected_txt_white;
    public static final int wind_versions = 2131102037;
    public static final int wind_warning_6 = 2131102038;
	public static final int wind_warning_7 = 2131102039;
	/**
	 * 'wind_' sorts before 'windi' because '_' is below 'i', so the windinfo_* ids start at
	 * 2131102040, after wind_warning_7. windinfo_black_textcolor_n is 2131102039 + n for n from 1
	 * to 5.
	 */
	public static final int windinfo_black_textcolor_1          = 2131102040;
	public static final int windinfo_black_textcolor_2          = 2131102041;
	public static final int windinfo_black_textcolor_3          = 2131102042;
	public static final int windinfo_black_textcolor_4          = 2131102043;
	public static final int windinfo_black_textcolor_5          = 2131102044;
	/**
	 * The static block gives windinfo_bottom_toolbar_bg and _w and windinfo_toolbar_bg and _w
	 * 2131102045 to 2131102048, between the black_textcolor and white_textcolor runs.
	 */
	public static final int windinfo_bottom_toolbar_bg;
	public static final int windinfo_bottom_toolbar_bg_w;
	public static final int windinfo_toolbar_bg;
	public static final int windinfo_toolbar_bg_w;
	/**
	 * windinfo_white_textcolor_n is 2131102048 + n for n from 1 to 5, that is 2131102049 to
	 * 2131102053.
	 */
	public static final int windinfo_white_textcolor_1          = 2131102049;
	public static final int windinfo_white_textcolor_2          = 2131102050;
	public static final int windinfo_white_textcolor_3          = 2131102051;
	public static final int windinfo_white_textcolor_4          = 2131102052;
	public static final int windinfo_white_textcolor_5          = 2131102053;
	/**
	 * The static block sets this to 2131102054, while its _w twin is the constant 2131102055.
	 */
	public static final int windstock_toolbar_bg;
	public static final int windstock_toolbar_bg_w 	= 	2131102055;
	/**
	 * 'wm_' sorts before 'wmp' ('_' is below 'p'), so the wm_bg_* ids (2131102056 to 2131102059)
	 * come before wmpush_bg (060).
	 */
	public static final int wm_bg_forward_popup_cancel_dark = 2131102056;
	public static final int wm_bg_forward_popup_cancel_light = 2131102057;
	public static final int wm_bg_forward_popup_dark = 2131102058;
	public static final int wm_bg_forward_popup_light = 2131102059;
	public static final int wmpush_bg = 2131102060;
	public static final int wui_blue_text_color_selector = 2131102061;
	public static final int wui_checkbox_text_color_selector = 2131102062;
	public static final int wui_filter_button_option_text_color = 2131102063;
	public static final int wui_filter_calendar_label_selector = 2131102064;
	public static final int wui_lable_text_color = 2131102065;
	/**
	 * These mirror support_recycler_color_loading_color1 to 3 in name but hold different ids:
	 * 2131102066 to 068 here against 0x7f060739 to 0x7f06073b there.
	 */
	public static final int x_recycler_color_loading_color1 = 2131102066;
	public static final int x_recycler_color_loading_color2 = 2131102067;
	public static final int x_recycler_color_loading_color3 = 2131102068;
	/**
	 * The highest id in this class, 2131102069 = 0x7f060975.
	 */
	public static final int x_recycler_color_text_gray = 2131102069;

	static {
		// This block runs once, when the class is initialized: on the first read of any blank
		// final from another class. Reads of the constant fields are inlined at compile time and
		// do not trigger it. Java requires each blank final above to be assigned exactly once
		// here, so dropping or repeating an assignment is a compile error.
		adf_list_divider_color_black = 2131099679;
		adf_list_divider_color_white = 2131099680;
		app_item_name_black = 2131099692;
		app_item_name_white = 2131099693;
		app_name_color_black = 2131099694;
		app_name_color_white = 2131099695;
		bg_black_color = 2131099711;
		bg_card_color_black = 2131099712;
		bg_color_normal_white = 2131099716;
		bg_hot_card_b = 2131099718;
		bg_hot_card_w = 2131099719;
		bg_white_color = 2131099729;
		// 2131099734 - 2131099648 = 86 = 0x56, so this equals 0x7f060056 in the hex notation used
		// where black is declared.
		black = 2131099734;
		black_gray = 2131099735;
		bond_gj_color = 2131099769;
		bond_gl_color = 2131099770;
		bond_pa_color = 2131099780;
		bond_st_color = 2131099783;
		bond_trend_dot_color = 2131099784;
		bond_xt_color = 2131099787;
		bond_zc_color = 2131099788;
		cal_cursor_b = 2131099814;
		cal_cursor_w = 2131099815;
		cal_grey_text = 2131099816;
		calendar_selected = 2131099819;
		chart_divider_color_white = 2131099826;
		color_black = 2131099872;
		color_black_light_black = 2131099877;
		color_black_light_white = 2131099878;
		color_blue_style = 2131099881;
		color_gray_light = 2131099915;
		color_line_setting_black = 2131099919;
		color_line_setting_white = 2131099920;
		color_select_red = 2131099926;
		color_txt_blue = 2131099933;
		color_txt_blue_w = 2131099935;
		color_white = 2131099948;
		common_color = 2131099954;
		common_lite_text_b = 2131099966;
		common_lite_text_w = 2131099967;
		common_normal_text_b = 2131099969;
		common_normal_text_w = 2131099970;
		common_sub_title_text_color_black = 2131099971;
		common_sub_title_text_color_white = 2131099972;
		common_tab_view_bg = 2131099973;
		default_base_title_color_b = 2131099986;
		default_base_title_color_w = 2131099987;
		default_black_color = 2131099988;
		default_cloud_title_b = 2131099994;
		default_cloud_title_w = 2131099995;
		default_cloud_value_b = 2131099996;
		default_cloud_value_w = 2131099997;
		default_f5_bottom_toolbar_text_color_w = 2131100000;
		default_hint_color_b = 2131100001;
		default_hint_color_w = 2131100002;
		default_news_content_b = 2131100011;
		default_news_content_w = 2131100012;
		default_txt_blue_b = 2131100023;
		default_txt_blue_w = 2131100024;
		default_txt_color_b_3 = 2131100025;
		default_txt_color_w_3 = 2131100026;
		default_white_color = 2131100029;
		eco_value_color_b = 2131100089;
		eco_value_color_w = 2131100090;
		f5_share_white_bg = 2131100193;
		find_space_bg_color_black = 2131100238;
		find_space_bg_color_white = 2131100239;
		fixed_list_title_bg_black = 2131100242;
		fixed_list_title_bg_white = 2131100244;
		fixed_list_title_text_black = 2131100246;
		fixed_list_title_text_white = 2131100247;
		font_color_red = 2131100266;
		font_color_red_w = 2131100267;
		fund_textColor_w = 2131100279;
		fund_valueColor_b = 2131100281;
		gap_bg_color_white = 2131100283;
		home_title_line_color = 2131100329;
		home_wind_esg_content_white = 2131100331;
		home_wind_esg_title_color_black = 2131100334;
		hot_3c_live_color = 2131100337;
		hot_3c_pending_color = 2131100339;
		hot_search_background_color_black = 2131100340;
		hot_search_bg_black = 2131100341;
		hot_search_bg_white = 2131100342;
		im_bg_bottom_action_dark = 2131100359;
		im_bg_bottom_action_light = 2131100360;
		im_bg_page_light = 2131100394;
		im_text_main_light = 2131100422;
		im_text_secondary_light = 2131100428;
		industry_bg_color_1_black = 2131100450;
		industry_bg_color_1_white = 2131100451;
		industry_bg_color_2_black = 2131100452;
		industry_bg_color_2_white = 2131100453;
		item_bg_gray = 2131100489;
		iwind_gray = 2131100491;
		label_risk_high_b = 2131100502;
		label_risk_high_w = 2131100503;
		label_risk_low_b = 2131100504;
		label_risk_low_w = 2131100505;
		label_risk_medium_b = 2131100506;
		label_risk_medium_w = 2131100507;
		law_search_background_black = 2131100508;
		law_search_background_white = 2131100509;
		listview_divider = 2131100572;
		login_color_131313 = 2131100582;
		login_color_dddddd = 2131100602;
		meeting_color = 2131101073;
		meeting_header_text_color_normal = 2131101080;
		meeting_scroll_line = 2131101088;
		// 2131101166 is 0x7f0605ee in the hex notation of the run where this field is declared,
		// between 0x7f0605ed and 0x7f0605ef.
		news_abstruct_color = 2131101166;
		normal_color = 2131101189;
		opt_money_flow_name_black = 2131101198;
		opt_money_flow_name_white = 2131101199;
		rainbow1_bg_normal_color_w = 2131101258;
		rainbow4_bg_selected_color_w = 2131101272;
		rainbow_normal_three_text_b = 2131101273;
		// 2131101281 is 0x7f060661. Moving this value into the declaration as an initializer would
		// make red a compile-time constant, inlined into callers and usable as a case label.
		red = 2131101281;
		red_bg_for_stock = 2131101282;
		red_color = 2131101285;
		replay_cy_enable_color = 2131101291;
		replay_hs_300_enable_color = 2131101292;
		replay_hy_enable_color = 2131101293;
		replay_sz_enable_color = 2131101294;
		replay_zz1000_enable_color = 2131101295;
		replay_zz500_enable_color = 2131101296;
		report_filter_dark_text = 2131101299;
		report_filter_item_bg = 2131101301;
		report_filter_line_color = 2131101302;
		report_filter_normal_text = 2131101305;
		report_filter_white_bg = 2131101310;
		select_pop_dialog_color = 2131101420;
		select_pop_dialog_selector_color = 2131101421;
		selector_txt_black = 2131101436;
		selector_txt_white = 2131101437;
		shade_mask_color_b = 2131101441;
		shade_mask_color_w = 2131101442;
		speed_lite_color_b = 2131101458;
		stock_color = 2131101488;
		stockname_color_black = 2131101489;
		stockname_color_white = 2131101490;
		tab_col_yellow = 2131101520;
		text_color_1_black = 2131101536;
		text_color_1_white = 2131101537;
		title_tab_txt_selector_b = 2131101559;
		title_tab_txt_selector_w = 2131101560;
		translucent_background = 2131101572;
		// 2131101573 = 0x7f060785, one below trend_bg's 0x7f060786, right after
		// translucent_background's 0x784.
		transparent = 2131101573;
		txt_black = 2131101578;
		txt_color_black_1 = 2131101580;
		txt_color_black_2 = 2131101581;
		txt_color_black_3 = 2131101582;
		txt_color_white_1 = 2131101589;
		txt_color_white_2 = 2131101590;
		txt_color_white_3 = 2131101591;
		txt_default_white_color = 2131101594;
		txt_risk_high_b = 2131101596;
		txt_risk_high_w = 2131101597;
		txt_risk_low_b = 2131101598;
		txt_risk_low_w = 2131101599;
		txt_risk_medium_b = 2131101600;
		txt_risk_medium_w = 2131101601;
		txt_white = 2131101602;
		unselect_pop_dialog_color = 2131101608;
		view_bg = 2131101614;
		view_bg_black_windinfo = 2131101616;
		view_bg_white_windinfo = 2131101620;
		wfc_tab_bg_color = 2131101633;
		white = 2131101677;
		wind_basic_1 = 2131101689;
		wind_basic_12 = 2131101694;
		wind_basic_3 = 2131101699;
		wind_basic_3_w = 2131101700;
		wind_basic_6 = 2131101705;
		wind_basic_7 = 2131101707;
		wind_basic_7_w = 2131101708;
		wind_basic_9_w = 2131101712;
		wind_chart_color_1 = 2131101732;
		wind_chart_color_2 = 2131101755;
		wind_chart_color_3 = 2131101777;
		wind_chart_color_4 = 2131101781;
		wind_chart_color_5 = 2131101783;
		wind_chart_color_7 = 2131101787;
		wind_click_5 = 2131101818;
		wind_click_5_w = 2131101819;
		wind_flat_color_black = 2131101834;
		wind_flat_color_white = 2131101835;
		wind_gray_1 = 2131101836;
		wind_gray_1_w = 2131101837;
		wind_gray_3 = 2131101840;
		wind_green_fall_color_black = 2131101864;
		wind_green_fall_color_white = 2131101865;
		wind_green_fall_rect_color_black = 2131101868;
		wind_green_fall_rect_color_white = 2131101869;
		wind_indicator_name_black = 2131101872;
		wind_indicator_name_white = 2131101873;
		wind_indicator_value_black = 2131101874;
		wind_indicator_value_white = 2131101875;
		wind_label_bg = 2131101880;
		wind_label_bg_w = 2131101881;
		wind_link_text_color_black = 2131101886;
		wind_link_text_color_white = 2131101887;
		wind_market_divider_color_black = 2131101894;
		wind_market_divider_color_white = 2131101895;
		wind_menu_divider_color_black = 2131101898;
		wind_menu_divider_color_white = 2131101899;
		wind_menu_not_selected_text_color = 2131101900;
		wind_menu_selected_text_color = 2131101901;
		wind_neutral_import_text_color_black = 2131101906;
		wind_neutral_import_text_color_white = 2131101907;
		wind_neutral_normal_text_color_black = 2131101908;
		wind_neutral_normal_text_color_white = 2131101909;
		wind_neutral_second_text_color_black = 2131101910;
		wind_neutral_second_text_color_white = 2131101911;
		wind_neutral_three_text_color_black = 2131101912;
		wind_neutral_three_text_color_white = 2131101913;
		wind_one_bg_color_black = 2131101914;
		wind_one_bg_color_white = 2131101915;
		wind_orange_4 = 2131101924;
		wind_orange_4_w = 2131101925;
		wind_red_rise_color_black = 2131101964;
		wind_red_rise_color_white = 2131101965;
		wind_search_bg_black = 2131101970;
		wind_search_bg_white = 2131101971;
		wind_search_selected = 2131101972;
		wind_second_split_line_color_black = 2131101973;
		wind_second_split_line_color_white = 2131101974;
		wind_selected_txt_black = 2131101975;
		wind_selected_txt_white = 2131101976;
		// The wind_tag_color_* assignments form one unbroken run of values, 2131101986 through
		// 2131102027, each one above the last.
		wind_tag_color_debt = 2131101986;
		wind_tag_color_debt_bg = 2131101987;
		wind_tag_color_debt_w = 2131101988;
		wind_tag_color_debt_w_bg = 2131101989;
		wind_tag_color_ft = 2131101990;
		wind_tag_color_ft_bg = 2131101991;
		wind_tag_color_ft_w = 2131101992;
		wind_tag_color_ft_w_bg = 2131101993;
		wind_tag_color_fund = 2131101994;
		wind_tag_color_fund_bg = 2131101995;
		wind_tag_color_fund_w = 2131101996;
		wind_tag_color_fund_w_bg = 2131101997;
		wind_tag_color_fx = 2131101998;
		wind_tag_color_fx_bg = 2131101999;
		wind_tag_color_fx_w = 2131102000;
		wind_tag_color_fx_w_bg = 2131102001;
		wind_tag_color_hk = 2131102002;
		wind_tag_color_hk_bg = 2131102003;
		wind_tag_color_hk_w = 2131102004;
		wind_tag_color_hk_w_bg = 2131102005;
		wind_tag_color_hs = 2131102006;
		wind_tag_color_hs_bg = 2131102007;
		wind_tag_color_hs_w = 2131102008;
		wind_tag_color_hs_w_bg = 2131102009;
		wind_tag_color_opt = 2131102010;
		wind_tag_color_opt_bg = 2131102011;
		wind_tag_color_opt_w = 2131102012;
		wind_tag_color_opt_w_bg = 2131102013;
		wind_tag_color_sg = 2131102014;
		wind_tag_color_sg_bg = 2131102015;
		wind_tag_color_sg_w = 2131102016;
		wind_tag_color_sg_w_bg = 2131102017;
		wind_tag_color_tw = 2131102018;
		wind_tag_color_tw_bg = 2131102019;
		wind_tag_color_uk = 2131102020;
		wind_tag_color_uk_bg = 2131102021;
		wind_tag_color_uk_w = 2131102022;
		wind_tag_color_uk_w_bg = 2131102023;
		wind_tag_color_us = 2131102024;
		wind_tag_color_us_bg = 2131102025;
		wind_tag_color_us_w = 2131102026;
		wind_tag_color_us_w_bg = 2131102027;
		wind_unselected_txt_black = 2131102035;
		wind_unselected_txt_white = 2131102036;
		windinfo_bottom_toolbar_bg = 2131102045;
		windinfo_bottom_toolbar_bg_w = 2131102046;
		windinfo_toolbar_bg = 2131102047;
		windinfo_toolbar_bg_w = 2131102048;
		// The last assignment. Once the block ends every blank final holds its id, and since all
		// fields are final no value in this class changes afterwards.
		windstock_toolbar_bg = 2131102054;
	}
}
