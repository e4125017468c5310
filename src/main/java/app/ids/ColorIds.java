package app.ids;

// Colour resource identifiers.
public final class ColorIds {
    /**
     * Every field given a value is a compile-time constant, so javac copies the number into each
     * class that reads it; a changed value only reaches callers once they are recompiled. The
     * trailing comment is the decimal form. For example, 0x7f060001 = 0x7f060000 + 1 = 2131099648
     * + 1 = 2131099649. All assigned values share the upper 16 bits 0x7f06, and the top byte 0x7f
     * keeps the sign bit clear, so every one is positive.
     */
    public final static int abc_background_cache_hint_selector_material_dark =0x7f060001; // 2131099649
    public final static int abc_background_cache_hint_selector_material_light =0x7f060002; // 2131099650
    public final static int abc_btn_colored_borderless_text_material =0x7f060003; // 2131099651
    public final static int abc_btn_colored_text_material =0x7f060004; // 2131099652
    public final static int abc_color_highlight_material =0x7f060005; // 2131099653
    public final static int abc_decor_view_status_guard =0x7f060006; // 2131099654
    public final static int abc_decor_view_status_guard_light =0x7f060007; // 2131099655
    public final static int abc_hint_foreground_material_dark =0x7f060008; // 2131099656
    public final static int abc_hint_foreground_material_light =0x7f060009; // 2131099657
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
     * A static final field with no initializer is a blank final. Java requires it to be assigned
     * exactly once in a static initializer before the class finishes initializing. Its value is
     * not a constant expression, so it cannot be used as a switch case label, and readers fetch it
     * from this class at run time instead of inlining it. Here the numbering skips exactly two
     * slots, 0x7f06001f and 0x7f060020, for these two fields. Even so, the gap does not fix their
     * values.
     */
    public final static int adf_list_divider_color_black;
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
    public final static int androidx_core_ripple_material_light =0x7f06002a; // 2131099690
    public final static int androidx_core_secondary_text_default_material_light =0x7f06002b; // 2131099691
    public final static int app_item_name_black;
    public final static int app_item_name_white;
    public final static int app_name_color_black;
    public final static int app_name_color_white;
    public final static int ask_price_text_color =0x7f060030; // 2131099696
    public final static int avg_line_black =0x7f060031; // 2131099697
    public final static int avg_line_white =0x7f060032; // 2131099698
    /**
     * No field here holds 0x7f060033. avg_line_white ends at 0x7f060032 and this entry starts at
     * 0x7f060034, so the numbering is not contiguous. New entries must not assume the next free
     * number is the previous one plus one.
     */
    public final static int background_floating_material_dark =0x7f060034; // 2131099700
    public final static int background_floating_material_light =0x7f060035; // 2131099701
    public final static int background_gray =0x7f060036; // 2131099702
    public final static int background_gray_light =0x7f060037; // 2131099703
    public final static int background_material_dark =0x7f060038; // 2131099704
    public final static int background_material_light =0x7f060039; // 2131099705
    public final static int bankName_text_color =0x7f06003a; // 2131099706
    public final static int base_txtcolor_optional_title_black =0x7f06003b; // 2131099707
    public final static int base_txtcolor_optional_title_white =0x7f06003c; // 2131099708
    public final static int basic_1_w_transparent =0x7f06003d; // 2131099709
    public final static int basic_8_transparent =0x7f06003e; // 2131099710
    public final static int bg_black_color;
    public final static int bg_card_color_black;
    /**
     * Light and dark partners are not always both constants. bg_card_color_black is blank while
     * this one is 0x7f060041, so a partner's id cannot be derived by adding or subtracting one.
     */
    public final static int bg_card_color_white =0x7f060041; // 2131099713
    public final static int bg_color_black_1 =0x7f060042; // 2131099714
    public final static int bg_color_normal_black =0x7f060043; // 2131099715
    /**
     * bg_color_normal_black above is 0x7f060043 and bg_color_white_1 below is 0x7f060045. Neither
     * fact fixes the value of this blank field, so code must read it rather than compute it.
     */
    public final static int bg_color_normal_white;
    public final static int bg_color_white_1 =0x7f060045; // 2131099717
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
    public final static int bg_white_color;
    public final static int bgcolor_optional_title_black =0x7f060052; // 2131099730
    public final static int bgcolor_optional_title_white =0x7f060053; // 2131099731
    public final static int bgground_detail =0x7f060054; // 2131099732
    public final static int bid_price_text_color =0x7f060055; // 2131099733
    public final static int black;
    public final static int black_gray;
    /**
     * Names are ordered with uppercase letters before lowercase ones. That is why bond_base_CCBG
     * through bond_base_UEDA (0x7f060059 to 0x7f060064) come before
     * bond_base_bg_area_item_selector (0x7f060065). Adding a name with different case changes
     * where it lands and which numbers follow it.
     */
    public final static int bond_applet_blue_text_color_selector =0x7f060058; // 2131099736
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
    /**
     * Suffix pairs such as _b/_w and _black/_white usually end up next to each other only because
     * of name order. Here bond_buy_color_b is 0x7f060069 and bond_buy_color_w is 0x7f06006a.
     * Nothing in this class links the two, and other names can fall between them.
     */
    public final static int bond_buy_color_b =0x7f060069; // 2131099753
    public final static int bond_buy_color_w =0x7f06006a; // 2131099754
    public final static int bond_color_black =0x7f06006b; // 2131099755
    /**
     * The c-numbered entries follow string order, not numeric order: c1, c10, c11, c12, then c2
     * through c9. So bond_color_c10 is 0x7f06006d while bond_color_c2 is 0x7f060070. Do not index
     * them by adding the suffix number to a base id.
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
     * This blank field and bond_gl_color below sit between 0x7f060078 and 0x7f06007b, which leaves
     * room for two values. Only the static initializer decides them, so these names must be read
     * like any other field, never assumed.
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
    public final static int bond_pa_color;
    public final static int bond_sell_color_b =0x7f060085; // 2131099781
    public final static int bond_sell_color_w =0x7f060086; // 2131099782
    public final static int bond_st_color;
    public final static int bond_trend_dot_color;
    public final static int bond_trend_line_color_b =0x7f060089; // 2131099785
    public final static int bond_trend_line_color_w =0x7f06008a; // 2131099786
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
    public final static int cal_cursor_b;
    public final static int cal_cursor_w;
    public final static int cal_grey_text;
    public final static int cal_msg_text_color =0x7f0600a9; // 2131099817
    public final static int cal_txt_common =0x7f0600aa; // 2131099818
    public final static int calendar_selected;
    public final static int call_auction_boundary =0x7f0600ac; // 2131099820
    public final static int cardview_dark_background =0x7f0600ad; // 2131099821
    public final static int cardview_light_background =0x7f0600ae; // 2131099822
    public final static int cardview_shadow_end_color =0x7f0600af; // 2131099823
    public final static int cardview_shadow_start_color =0x7f0600b0; // 2131099824
    public final static int chart_divider_color_black =0x7f0600b1; // 2131099825
    public final static int chart_divider_color_white;
    public final static int checkbox_themeable_attribute_color =0x7f0600b3; // 2131099827
    public final static int collateral_red =0x7f0600b4; // 2131099828
    /**
     * colorAccent, colorE1721B, colorPrimary, colorPrimaryDark and colorRed come before color_0c
     * because uppercase letters order below '_'. Their ids run 0x7f0600b5 to 0x7f0600b9, and
     * color_0c follows at 0x7f0600ba.
     */
    public final static int colorAccent =0x7f0600b5; // 2131099829
    public final static int colorE1721B =0x7f0600b6; // 2131099830
    public final static int colorPrimary =0x7f0600b7; // 2131099831
    public final static int colorPrimaryDark =0x7f0600b8; // 2131099832
    public final static int colorRed =0x7f0600b9; // 2131099833
    /**
     * The suffixes in these names are part of the identifier and are sorted as text: color_13
     * precedes color_1C99F3, which precedes color_22. The id order follows that text order.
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
     * color_black is a blank final. Any code that needs a constant for it, such as a switch case
     * label or an annotation argument, cannot use this field. It is only usable once this class
     * has been initialized.
     */
    public final static int color_black;
    public final static int color_black_10 =0x7f0600e1; // 2131099873
    public final static int color_black_25 =0x7f0600e2; // 2131099874
    public final static int color_black_50 =0x7f0600e3; // 2131099875
    public final static int color_black_70 =0x7f0600e4; // 2131099876
    public final static int color_black_light_black;
    public final static int color_black_light_white;
    public final static int color_blue_active =0x7f0600e7; // 2131099879
    public final static int color_blue_light =0x7f0600e8; // 2131099880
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
    public final static int color_fee =0x7f060109; // 2131099913
    public final static int color_fragment_live_btn_details =0x7f06010a; // 2131099914
    public final static int color_gray_light;
    public final static int color_language_enable =0x7f06010c; // 2131099916
    public final static int color_language_unable =0x7f06010d; // 2131099917
    public final static int color_light_blue =0x7f06010e; // 2131099918
    public final static int color_line_setting_black;
    public final static int color_line_setting_white;
    public final static int color_primary =0x7f060111; // 2131099921
    public final static int color_primary_dark =0x7f060112; // 2131099922
    public final static int color_red_btn =0x7f060113; // 2131099923
    public final static int color_search_tab =0x7f060114; // 2131099924
    public final static int color_sel_red =0x7f060115; // 2131099925
    public final static int color_select_red;
    public final static int color_selector_red_white =0x7f060117; // 2131099927
    public final static int color_spaceline =0x7f060118; // 2131099928
    public final static int color_sub_title =0x7f060119; // 2131099929
    public final static int color_title =0x7f06011a; // 2131099930
    public final static int color_trendview_yellow =0x7f06011b; // 2131099931
    public final static int color_tv_select_blue =0x7f06011c; // 2131099932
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
     * color_white is blank while the neighbouring color_txt_value_white is 0x7f06012b and
     * color_wind_red is 0x7f06012d. The single skipped number does not bind this field to it.
     */
    public final static int color_white;
    public final static int color_wind_red =0x7f06012d; // 2131099949
    public final static int common_after_before_black =0x7f06012e; // 2131099950
    public final static int common_after_before_white =0x7f06012f; // 2131099951
    public final static int common_bg_black =0x7f060130; // 2131099952
    public final static int common_bg_white =0x7f060131; // 2131099953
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
     * Between common_list_code_text (0x7f06013b) and common_live_line (0x7f060140) four numbers
     * are skipped, 0x7f06013c to 0x7f06013f, but only these two blank fields are declared. A gap
     * therefore does not tell how many fields it belongs to or what they hold.
     */
    public final static int common_lite_text_b;
    public final static int common_lite_text_w;
    public final static int common_live_line =0x7f060140; // 2131099968
    /**
     * From here to common_tab_view_bg, five blank fields in a row sit before company_bg at
     * 0x7f060146. Their values come only from their static assignment, so their relative order and
     * spacing are not guaranteed.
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
     * default_base_title_color_b, default_base_title_color_w and default_black_color are blank.
     * default_card_b then resumes at 0x7f060155, so readers of this range must not interpolate
     * between constants.
     */
    public final static int default_base_title_color_b;
    public final static int default_base_title_color_w;
    public final static int default_black_color;
    public final static int default_card_b =0x7f060155; // 2131099989
    public final static int default_card_w =0x7f060156; // 2131099990
    public final static int default_cloud_gray_b =0x7f060157; // 2131099991
    public final static int default_cloud_gray_w =0x7f060158; // 2131099992
    public final static int default_cloud_highlight_color =0x7f060159; // 2131099993
    public final static int default_cloud_title_b;
    public final static int default_cloud_title_w;
    public final static int default_cloud_value_b;
    public final static int default_cloud_value_w;
    public final static int default_danmaku_background_b =0x7f06015e; // 2131099998
    public final static int default_danmaku_background_w =0x7f06015f; // 2131099999
    /**
     * Only the _w form of this name is declared, with no _b partner. Code that switches between _b
     * and _w names by theme has nothing to fall back on for this one.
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
    public final static int default_txt_blue_b;
    public final static int default_txt_blue_w;
    public final static int default_txt_color_b_3;
    public final static int default_txt_color_w_3;
    /**
     * default_txt_gray_b is 0x7f06017b and default_txt_gray_w is 0x7f06017c. The blank _b/_w pairs
     * just above do not shift these values, because each constant is written out literally.
     */
    public final static int default_txt_gray_b =0x7f06017b; // 2131100027
    public final static int default_txt_gray_w =0x7f06017c; // 2131100028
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
     * The design_dark_default_* block (0x7f060180 to 0x7f06018c) and the design_default_* block
     * (0x7f06018d to 0x7f060199) share their suffixes. They are matched by name only; the ids
     * differ by thirteen throughout.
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
    public final static int design_text_level1_black =0x7f0601a6; // 2131100070
    public final static int design_text_level3 =0x7f0601a7; // 2131100071
    public final static int design_text_level3_black =0x7f0601a8; // 2131100072
    public final static int detail_bg_color =0x7f0601a9; // 2131100073
    /**
     * The _b and _w forms of one name need not be neighbours. dialog_permission_b is 0x7f0601aa
     * and dialog_permission_w is 0x7f0601ad, because both dialog_permission_line_* entries sort
     * between them.
     */
    public final static int dialog_permission_b =0x7f0601aa; // 2131100074
    public final static int dialog_permission_line_b =0x7f0601ab; // 2131100075
    public final static int dialog_permission_line_w =0x7f0601ac; // 2131100076
    public final static int dialog_permission_w =0x7f0601ad; // 2131100077
    public final static int dim_foreground_disabled_material_dark =0x7f0601ae; // 2131100078
    /**
     * This is the highest value assigned here, 0x7f0601af = 2131099648 + 431 = 2131100079. Entry
     * numbers in the low 16 bits run from 0x0001 up to here and stay far below the 0xffff limit of
     * that field.
     */
    public final static int dim_foreground_disabled_material_light =0x7f0601af; // 2131100079
}
