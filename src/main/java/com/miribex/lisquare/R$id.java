/*
 * Holds a fixed table of named int identifiers, with no behavior and no mutable state. The names
 * run in ascending character-code order, and the values rise by exactly one from 0x7f090000 to
 * 0x7f090588, so a constant's value is always 0x7f090000 plus its zero-based position: 1417
 * constants in all. Every field is a compile-time constant, so any class that reads one gets the
 * number built into it when that class is compiled. If a value here changes and a reader is not
 * recompiled, the reader keeps the old number. The class can be neither instantiated nor extended,
 * so its static fields are its only use.
 */
package com.miribex.lisquare;

/**
 * Final, with only a private constructor, so no subclass or instance can ever exist. Callers use
 * the static fields directly. An instance member added here would have no reachable object to live
 * on.
 */
public final class R$id {
    /**
     * The base of the sequence. Each later constant equals this value plus its zero-based
     * position; for example, ChangeStyleImage is the fifth constant, so it is 0x7f090000 + 4 =
     * 0x7f090004. Every value is positive as an int because the leading byte 0x7f leaves the sign
     * bit clear.
     */
    public static final int ALT = 0x7f090000;
    /**
     * Being static final ints set from literals, these are constant expressions, so they can serve
     * as switch case labels. Two labels in one switch must never share a value; every value in
     * this table is distinct, so any mix of them compiles.
     */
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    /**
     * CTRL comes before ChangeStyleImage because the second characters compare as 'T' (0x54)
     * against 'h' (0x68). Capital letters (0x41 to 0x5A) sort below all lowercase ones, which is
     * why the whole block of names starting with a capital sits ahead of accelerate.
     */
    public static final int CTRL = 0x7f090003;
    public static final int ChangeStyleImage = 0x7f090004;
    public static final int CollageLayout = 0x7f090005;
    public static final int DownloadImage = 0x7f090006;
    public static final int FUNCTION = 0x7f090007;
    /**
     * FrameLayout1 sorts ahead of FrameLayout1_share because a name that is a prefix of a longer
     * one always comes first. The two values are adjacent: 0x7f090008 and 0x7f090009.
     */
    public static final int FrameLayout1 = 0x7f090008;
    public static final int FrameLayout1_share = 0x7f090009;
    /**
     * ImageLayout is separate from imageLayout (0x7f090223) and imagelayout (0x7f090243). Java
     * names are case-sensitive, so picking the wrong spelling compiles cleanly but yields a
     * different number.
     */
    public static final int ImageLayout = 0x7f09000a;
    public static final int META = 0x7f09000b;
    public static final int NO_DEBUG = 0x7f09000c;
    public static final int SHIFT = 0x7f09000d;
    public static final int SHOW_ALL = 0x7f09000e;
    public static final int SHOW_PATH = 0x7f09000f;
    public static final int SHOW_PROGRESS = 0x7f090010;
    public static final int SYM = 0x7f090011;
    /**
     * Sticker_CollageLayout follows SYM because at the second character 'Y' (0x59) is below 't'
     * (0x74). The comparison goes by raw character code, not by letter case ignored.
     */
    public static final int Sticker_CollageLayout = 0x7f090012;
    public static final int TOP_END = 0x7f090013;
    public static final int TOP_START = 0x7f090014;
    /**
     * First lowercase name, at offset 0x15, so exactly 21 names that start with a capital come
     * before it. Adding one more capitalised name would push this and every later value up by one
     * while the numbering stays consecutive.
     */
    public static final int accelerate = 0x7f090015;
    public static final int accept = 0x7f090016;
    public static final int accessibility_action_clickable_span = 0x7f090017;
    /**
     * The numbered custom-action names run _0 through _31, thirty-two constants from 0x7f090018 to
     * 0x7f090037 (0x37 - 0x18 + 1 = 32). Their order follows the text of the suffix, not its
     * numeric value.
     */
    public static final int accessibility_custom_action_0 = 0x7f090018;
    public static final int accessibility_custom_action_1 = 0x7f090019;
    /**
     * _10 sits directly after _1 because _1 is a prefix of _10. All ten names _10 through _19
     * therefore come before _2.
     */
    public static final int accessibility_custom_action_10 = 0x7f09001a;
    public static final int accessibility_custom_action_11 = 0x7f09001b;
    public static final int accessibility_custom_action_12 = 0x7f09001c;
    public static final int accessibility_custom_action_13 = 0x7f09001d;
    public static final int accessibility_custom_action_14 = 0x7f09001e;
    public static final int accessibility_custom_action_15 = 0x7f09001f;
    public static final int accessibility_custom_action_16 = 0x7f090020;
    public static final int accessibility_custom_action_17 = 0x7f090021;
    public static final int accessibility_custom_action_18 = 0x7f090022;
    public static final int accessibility_custom_action_19 = 0x7f090023;
    /**
     * Textual ordering puts _2 here, after _19, so it is 0x7f090024 rather than 0x7f090019. A
     * value cannot be found by adding the suffix number to the value of _0 (0x7f090018 + 2 =
     * 0x7f09001a, which is _10).
     */
    public static final int accessibility_custom_action_2 = 0x7f090024;
    public static final int accessibility_custom_action_20 = 0x7f090025;
    public static final int accessibility_custom_action_21 = 0x7f090026;
    public static final int accessibility_custom_action_22 = 0x7f090027;
    public static final int accessibility_custom_action_23 = 0x7f090028;
    public static final int accessibility_custom_action_24 = 0x7f090029;
    public static final int accessibility_custom_action_25 = 0x7f09002a;
    public static final int accessibility_custom_action_26 = 0x7f09002b;
    public static final int accessibility_custom_action_27 = 0x7f09002c;
    public static final int accessibility_custom_action_28 = 0x7f09002d;
    public static final int accessibility_custom_action_29 = 0x7f09002e;
    public static final int accessibility_custom_action_3 = 0x7f09002f;
    /**
     * _30 and _31 follow _3 as longer names sharing its prefix, and _4 comes only after them. The
     * same rule applied to the earlier single digits.
     */
    public static final int accessibility_custom_action_30 = 0x7f090030;
    public static final int accessibility_custom_action_31 = 0x7f090031;
    public static final int accessibility_custom_action_4 = 0x7f090032;
    public static final int accessibility_custom_action_5 = 0x7f090033;
    public static final int accessibility_custom_action_6 = 0x7f090034;
    public static final int accessibility_custom_action_7 = 0x7f090035;
    public static final int accessibility_custom_action_8 = 0x7f090036;
    public static final int accessibility_custom_action_9 = 0x7f090037;
    /**
     * action_bar precedes its eight longer relatives action_bar_* because it is their common
     * prefix. The action_* names stay contiguous because none of the names between them starts
     * differently.
     */
    public static final int action_bar = 0x7f090038;
    public static final int action_bar_activity_content = 0x7f090039;
    public static final int action_bar_container = 0x7f09003a;
    public static final int action_bar_root = 0x7f09003b;
    public static final int action_bar_spinner = 0x7f09003c;
    public static final int action_bar_subtitle = 0x7f09003d;
    public static final int action_bar_title = 0x7f09003e;
    public static final int action_container = 0x7f09003f;
    public static final int action_context_bar = 0x7f090040;
    public static final int action_divider = 0x7f090041;
    public static final int action_image = 0x7f090042;
    public static final int action_menu_divider = 0x7f090043;
    public static final int action_menu_presenter = 0x7f090044;
    public static final int action_mode_bar = 0x7f090045;
    public static final int action_mode_bar_stub = 0x7f090046;
    public static final int action_mode_close_button = 0x7f090047;
    public static final int action_text = 0x7f090048;
    public static final int actions = 0x7f090049;
    public static final int activity_bg_store_top_bar = 0x7f09004a;
    public static final int activity_chooser_view_content = 0x7f09004b;
    public static final int activity_store_break = 0x7f09004c;
    public static final int activity_store_button_bar = 0x7f09004d;
    public static final int activity_store_exist_download = 0x7f09004e;
    public static final int activity_store_list_view = 0x7f09004f;
    public static final int activity_store_list_view_fl = 0x7f090050;
    public static final int activity_store_manager = 0x7f090051;
    public static final int activity_store_no_download = 0x7f090052;
    public static final int activity_store_top_bar = 0x7f090053;
    /**
     * adUnit comes before ad_app_icon because 'U' (0x55) is below '_' (0x5F). A capital right
     * after a shared prefix always sorts ahead of an underscore there.
     */
    public static final int adUnit = 0x7f090054;
    public static final int ad_app_icon = 0x7f090055;
    public static final int ad_banner = 0x7f090056;
    public static final int ad_body = 0x7f090057;
    public static final int ad_call_to_action = 0x7f090058;
    public static final int ad_choices_container = 0x7f090059;
    public static final int ad_container = 0x7f09005a;
    public static final int ad_delete = 0x7f09005b;
    public static final int ad_headline = 0x7f09005c;
    public static final int ad_media = 0x7f09005d;
    /**
     * add follows every ad_* name: at the third character '_' (0x5F) is below 'd' (0x64). So add
     * takes 0x7f09005e, one past ad_media.
     */
    public static final int add = 0x7f09005e;
    public static final int add_snap_btn = 0x7f09005f;
    /**
     * adjustAccept, adjustBack, adjustCancel and adjustModeBar all precede adjusts_layout, since
     * any capital sorts below 's'.
     */
    public static final int adjustAccept = 0x7f090060;
    public static final int adjustBack = 0x7f090061;
    public static final int adjustCancel = 0x7f090062;
    public static final int adjustModeBar = 0x7f090063;
    public static final int adjusts_layout = 0x7f090064;
    public static final int album_back = 0x7f090065;
    public static final int alertTitle = 0x7f090066;
    public static final int aligned = 0x7f090067;
    public static final int all = 0x7f090068;
    public static final int always = 0x7f090069;
    public static final int animateToEnd = 0x7f09006a;
    public static final int animateToStart = 0x7f09006b;
    public static final int appName = 0x7f09006c;
    public static final int asConfigured = 0x7f09006d;
    public static final int async = 0x7f09006e;
    public static final int auto = 0x7f09006f;
    public static final int autoComplete = 0x7f090070;
    public static final int autoCompleteToEnd = 0x7f090071;
    public static final int autoCompleteToStart = 0x7f090072;
    public static final int backImg = 0x7f090073;
    public static final int back_container = 0x7f090074;
    public static final int background_bar = 0x7f090075;
    public static final int barrier = 0x7f090076;
    public static final int baseline = 0x7f090077;
    public static final int basic_bottom_line = 0x7f090078;
    public static final int basic_color = 0x7f090079;
    public static final int basic_color_layout = 0x7f09007a;
    public static final int basic_shadow = 0x7f09007b;
    public static final int basic_shadow_layout = 0x7f09007c;
    public static final int basic_stoke = 0x7f09007d;
    public static final int basic_stoke_layout = 0x7f09007e;
    public static final int basic_top_line = 0x7f09007f;
    public static final int beginOnFirstDraw = 0x7f090080;
    public static final int beginning = 0x7f090081;
    public static final int bg = 0x7f090082;
    /**
     * bgList (0x7f090083) and bg_list (0x7f090087) are distinct constants four apart. bgList sorts
     * first because 'L' (0x4C) is below '_'; the names differ only in case and an underscore.
     */
    public static final int bgList = 0x7f090083;
    public static final int bg_function_area = 0x7f090084;
    public static final int bg_img = 0x7f090085;
    public static final int bg_layout = 0x7f090086;
    public static final int bg_list = 0x7f090087;
    public static final int bg_list_view = 0x7f090088;
    public static final int bg_seekbar_layout = 0x7f090089;
    public static final int big_ad = 0x7f09008a;
    public static final int blocking = 0x7f09008b;
    /**
     * blurSeekBar (0x7f09008c) and blur_seek_bar (0x7f09008d) are adjacent, separate values. Code
     * that compares ids must use the exact spelling.
     */
    public static final int blurSeekBar = 0x7f09008c;
    public static final int blur_seek_bar = 0x7f09008d;
    public static final int bold = 0x7f09008e;
    /**
     * bottom is the prefix of everything up to bottombar, so it leads the group: first
     * bottomImageLayout (capital after the prefix), then the bottom_* names, then bottombar.
     */
    public static final int bottom = 0x7f09008f;
    public static final int bottomImageLayout = 0x7f090090;
    public static final int bottom_bar = 0x7f090091;
    public static final int bottom_basic = 0x7f090092;
    public static final int bottom_bg_image = 0x7f090093;
    public static final int bottom_bubble = 0x7f090094;
    public static final int bottom_button_fl = 0x7f090095;
    public static final int bottom_com_popular = 0x7f090096;
    public static final int bottom_com_sticker = 0x7f090097;
    public static final int bottom_com_text = 0x7f090098;
    public static final int bottom_common = 0x7f090099;
    public static final int bottom_edit = 0x7f09009a;
    public static final int bottom_effect = 0x7f09009b;
    public static final int bottom_emoji = 0x7f09009c;
    public static final int bottom_finish = 0x7f09009d;
    public static final int bottom_key = 0x7f09009e;
    public static final int bottom_picker = 0x7f09009f;
    public static final int bottom_scroll_view = 0x7f0900a0;
    public static final int bottom_sticker = 0x7f0900a1;
    public static final int bottom_tab_frame = 0x7f0900a2;
    public static final int bottom_typeface = 0x7f0900a3;
    /**
     * bottombar comes after every bottom_* name because '_' (0x5F) is below 'b' (0x62). It is
     * 0x7f0900a4, separate from bottom_bar at 0x7f090091.
     */
    public static final int bottombar = 0x7f0900a4;
    public static final int bounce = 0x7f0900a5;
    public static final int browser_actions_header_text = 0x7f0900a6;
    public static final int browser_actions_menu_item_icon = 0x7f0900a7;
    public static final int browser_actions_menu_item_text = 0x7f0900a8;
    public static final int browser_actions_menu_items = 0x7f0900a9;
    public static final int browser_actions_menu_view = 0x7f0900aa;
    /**
     * The bt group orders as capitals first (btBack through btShare), then bt_* names, then btn*,
     * since 'B'..'S' < '_' < 'n'.
     */
    public static final int btBack = 0x7f0900ab;
    public static final int btCamera = 0x7f0900ac;
    public static final int btHome = 0x7f0900ad;
    public static final int btNext = 0x7f0900ae;
    public static final int btOK = 0x7f0900af;
    public static final int btReset = 0x7f0900b0;
    public static final int btRight = 0x7f0900b1;
    public static final int btShare = 0x7f0900b2;
    public static final int bt_sel_buttons = 0x7f0900b3;
    public static final int bt_sf = 0x7f0900b4;
    public static final int bt_sf2 = 0x7f0900b5;
    /**
     * btnCancel begins the btn group at 0x7f0900b6, after bt_sf2. Its lowercase 'n' puts it above
     * both the capitalised bt names and the underscored ones.
     */
    public static final int btnCancel = 0x7f0900b6;
    public static final int btnOk = 0x7f0900b7;
    public static final int btn_close = 0x7f0900b8;
    public static final int btn_color1_fl = 0x7f0900b9;
    public static final int btn_color1_img = 0x7f0900ba;
    public static final int btn_color2_fl = 0x7f0900bb;
    public static final int btn_color2_img = 0x7f0900bc;
    public static final int btn_color3_fl = 0x7f0900bd;
    public static final int btn_color3_img = 0x7f0900be;
    public static final int btn_done = 0x7f0900bf;
    public static final int btn_filter_like = 0x7f0900c0;
    public static final int btn_gift_delete = 0x7f0900c1;
    public static final int btn_giftad_delete = 0x7f0900c2;
    public static final int btn_gradient_fl = 0x7f0900c3;
    public static final int btn_img = 0x7f0900c4;
    public static final int btn_keyboard = 0x7f0900c5;
    public static final int btn_label_label = 0x7f0900c6;
    public static final int btn_label_love = 0x7f0900c7;
    public static final int btn_label_new_year = 0x7f0900c8;
    public static final int btn_label_text = 0x7f0900c9;
    /**
     * The mirror buttons order as _1, _2, _3 and then the name with a lowercase suffix, since
     * digits (0x30 to 0x39) sort below letters.
     */
    public static final int btn_mirror_1 = 0x7f0900ca;
    public static final int btn_mirror_2 = 0x7f0900cb;
    public static final int btn_mirror_3 = 0x7f0900cc;
    public static final int btn_mirror_ptotomirror = 0x7f0900cd;
    public static final int btn_origin_2 = 0x7f0900ce;
    public static final int btn_positive = 0x7f0900cf;
    public static final int btn_ratio_fl = 0x7f0900d0;
    public static final int btn_rotate_fl = 0x7f0900d1;
    public static final int btn_save_layout = 0x7f0900d2;
    public static final int btn_sticker = 0x7f0900d3;
    public static final int btns_layout = 0x7f0900d4;
    public static final int buttonPanel = 0x7f0900d5;
    public static final int button_back = 0x7f0900d6;
    /**
     * The capital S in button_basic_Stroke is part of the name. A reference spelled with a
     * lowercase s names no field and will not compile.
     */
    public static final int button_basic_Stroke = 0x7f0900d7;
    public static final int button_bottom_shadow = 0x7f0900d8;
    public static final int button_bottom_shadow_img = 0x7f0900d9;
    public static final int button_label_back = 0x7f0900da;
    public static final int button_label_ok = 0x7f0900db;
    public static final int button_left_bottom_shadow = 0x7f0900dc;
    public static final int button_left_bottom_shadow_img = 0x7f0900dd;
    public static final int button_left_top_shadow = 0x7f0900de;
    public static final int button_left_top_shadow_img = 0x7f0900df;
    public static final int button_right_bottom_shadow = 0x7f0900e0;
    public static final int button_right_bottom_shadow_img = 0x7f0900e1;
    public static final int button_right_top_shadow = 0x7f0900e2;
    public static final int button_right_top_shadow_img = 0x7f0900e3;
    public static final int button_top_shadow = 0x7f0900e4;
    public static final int button_top_shadow_img = 0x7f0900e5;
    public static final int button_underline_dashed = 0x7f0900e6;
    public static final int button_underline_double = 0x7f0900e7;
    public static final int button_underline_single = 0x7f0900e8;
    public static final int buttonsLayout = 0x7f0900e9;
    public static final int buttonsSplit = 0x7f0900ea;
    public static final int cancel = 0x7f0900eb;
    public static final int cancel_button = 0x7f0900ec;
    /**
     * card__des, with a doubled underscore, precedes card_btn because its second '_' is below 'b'.
     * Its value is 0x7f0900ed, the first of the card group.
     */
    public static final int card__des = 0x7f0900ed;
    public static final int card_btn = 0x7f0900ee;
    public static final int card_icon = 0x7f0900ef;
    public static final int card_image = 0x7f0900f0;
    public static final int card_label = 0x7f0900f1;
    public static final int card_name = 0x7f0900f2;
    public static final int center = 0x7f0900f3;
    public static final int center_horizontal = 0x7f0900f4;
    public static final int center_vertical = 0x7f0900f5;
    public static final int chain = 0x7f0900f6;
    public static final int chains = 0x7f0900f7;
    /**
     * checkBox1 (0x7f0900f8) sorts before checkbox (0x7f0900f9): at the sixth character 'B' (0x42)
     * is below 'b' (0x62). The two differ in case and a trailing digit.
     */
    public static final int checkBox1 = 0x7f0900f8;
    public static final int checkbox = 0x7f0900f9;
    public static final int checked = 0x7f0900fa;
    /**
     * chip leads chip1, chip2, chip3 and chip_group as their common prefix. Digits sort below '_',
     * so the numbered names come before chip_group.
     */
    public static final int chip = 0x7f0900fb;
    public static final int chip1 = 0x7f0900fc;
    public static final int chip2 = 0x7f0900fd;
    public static final int chip3 = 0x7f0900fe;
    public static final int chip_group = 0x7f0900ff;
    public static final int chronometer = 0x7f090100;
    public static final int clear_text = 0x7f090101;
    public static final int clip_horizontal = 0x7f090102;
    public static final int clip_vertical = 0x7f090103;
    public static final int close = 0x7f090104;
    public static final int collapseActionView = 0x7f090105;
    public static final int color1 = 0x7f090106;
    public static final int color1Image = 0x7f090107;
    public static final int color2 = 0x7f090108;
    public static final int color2Image = 0x7f090109;
    public static final int color_gallery_view = 0x7f09010a;
    public static final int color_grid = 0x7f09010b;
    public static final int color_layout = 0x7f09010c;
    public static final int color_option_grid = 0x7f09010d;
    public static final int color_option_img = 0x7f09010e;
    public static final int color_panel_view = 0x7f09010f;
    public static final int color_picker_view = 0x7f090110;
    public static final int color_splash_view = 0x7f090111;
    public static final int colors_layout = 0x7f090112;
    public static final int common_function_area = 0x7f090113;
    public static final int common_toolbar_container = 0x7f090114;
    public static final int confirm_button = 0x7f090115;
    public static final int constant_layout = 0x7f090116;
    public static final int constraintLayout2 = 0x7f090117;
    public static final int container = 0x7f090118;
    public static final int content = 0x7f090119;
    public static final int contentPanel = 0x7f09011a;
    public static final int content_layout = 0x7f09011b;
    public static final int coordinator = 0x7f09011c;
    public static final int cos = 0x7f09011d;
    public static final int crop_bottom_bar = 0x7f09011e;
    public static final int custom = 0x7f09011f;
    public static final int customPanel = 0x7f090120;
    public static final int cut = 0x7f090121;
    public static final int date_picker_actions = 0x7f090122;
    public static final int decelerate = 0x7f090123;
    public static final int decelerateAndComplete = 0x7f090124;
    public static final int decor_content_parent = 0x7f090125;
    public static final int default_activity_button = 0x7f090126;
    public static final int delete_icon = 0x7f090127;
    public static final int deltaRelative = 0x7f090128;
    public static final int design_bottom_sheet = 0x7f090129;
    public static final int design_menu_item_action_area = 0x7f09012a;
    public static final int design_menu_item_action_area_stub = 0x7f09012b;
    public static final int design_menu_item_text = 0x7f09012c;
    public static final int design_navigation_view = 0x7f09012d;
    public static final int dialog_button = 0x7f09012e;
    public static final int dimensions = 0x7f09012f;
    public static final int direct = 0x7f090130;
    public static final int disableHome = 0x7f090131;
    public static final int disablePostScroll = 0x7f090132;
    public static final int disableScroll = 0x7f090133;
    public static final int down_bg_img = 0x7f090134;
    public static final int down_download_btn = 0x7f090135;
    public static final int down_download_btn_img = 0x7f090136;
    public static final int down_text = 0x7f090137;
    public static final int download_cursor = 0x7f090138;
    public static final int download_view = 0x7f090139;
    public static final int dragDown = 0x7f09013a;
    public static final int dragEnd = 0x7f09013b;
    public static final int dragLeft = 0x7f09013c;
    public static final int dragRight = 0x7f09013d;
    public static final int dragStart = 0x7f09013e;
    public static final int dragUp = 0x7f09013f;
    public static final int drag_snap_view = 0x7f090140;
    public static final int dropdown_menu = 0x7f090141;
    public static final int easeIn = 0x7f090142;
    public static final int easeInOut = 0x7f090143;
    public static final int easeOut = 0x7f090144;
    /**
     * editText1 and editToolView, with a capital after edit, come before edit_* names;
     * editor_scroll_view follows those because 'o' is above '_'.
     */
    public static final int editText1 = 0x7f090145;
    public static final int editToolView = 0x7f090146;
    public static final int edit_function_layout = 0x7f090147;
    public static final int edit_label_layout = 0x7f090148;
    public static final int edit_layout = 0x7f090149;
    public static final int edit_query = 0x7f09014a;
    public static final int edit_tag_accept = 0x7f09014b;
    public static final int edit_tag_back = 0x7f09014c;
    public static final int edit_tag_layout = 0x7f09014d;
    public static final int edit_tag_text = 0x7f09014e;
    /**
     * editor_scroll_view ends the edit names. The next name begins with effect, which sorts later
     * since 'f' is above 'd' at the second character.
     */
    public static final int editor_scroll_view = 0x7f09014f;
    public static final int effect_back = 0x7f090150;
    public static final int effect_bg_mask = 0x7f090151;
    public static final int effect_bottomBar_recyclerView = 0x7f090152;
    public static final int effect_bottom_bar = 0x7f090153;
    public static final int effect_bottom_bar_img = 0x7f090154;
    public static final int effect_btn_cancel = 0x7f090155;
    public static final int effect_btn_cancel_fl = 0x7f090156;
    public static final int effect_btn_ok = 0x7f090157;
    public static final int effect_btn_ok_fl = 0x7f090158;
    public static final int effect_button_filter = 0x7f090159;
    public static final int effect_button_shot = 0x7f09015a;
    public static final int effect_choose_layout = 0x7f09015b;
    public static final int effect_cut_container = 0x7f09015c;
    public static final int effect_cut_fl = 0x7f09015d;
    public static final int effect_cut_mask_container = 0x7f09015e;
    public static final int effect_download = 0x7f09015f;
    public static final int effect_download_fl = 0x7f090160;
    public static final int effect_exit_cancer = 0x7f090161;
    public static final int effect_exit_fl = 0x7f090162;
    public static final int effect_exit_yep = 0x7f090163;
    public static final int effect_fl_reset = 0x7f090164;
    public static final int effect_guide_close = 0x7f090165;
    public static final int effect_imageView_redo = 0x7f090166;
    public static final int effect_imageView_reset = 0x7f090167;
    public static final int effect_imageView_undo = 0x7f090168;
    public static final int effect_img_filter = 0x7f090169;
    public static final int effect_img_shot = 0x7f09016a;
    public static final int effect_left_brush = 0x7f09016b;
    public static final int effect_left_brush_img = 0x7f09016c;
    public static final int effect_loading = 0x7f09016d;
    public static final int effect_main_recyclerView = 0x7f09016e;
    public static final int effect_manual = 0x7f09016f;
    public static final int effect_mode_img = 0x7f090170;
    public static final int effect_mode_tx = 0x7f090171;
    public static final int effect_right_brush = 0x7f090172;
    public static final int effect_right_brush_img = 0x7f090173;
    public static final int effect_save = 0x7f090174;
    public static final int effect_seekBar = 0x7f090175;
    public static final int effect_segment_failure_fl = 0x7f090176;
    public static final int effect_share_back = 0x7f090177;
    public static final int effect_share_bg_img = 0x7f090178;
    public static final int effect_share_container = 0x7f090179;
    public static final int effect_share_enlarge = 0x7f09017a;
    public static final int effect_share_facebook = 0x7f09017b;
    public static final int effect_share_home_fl = 0x7f09017c;
    public static final int effect_share_instagram = 0x7f09017d;
    public static final int effect_share_other = 0x7f09017e;
    public static final int effect_share_thumbnail_fl = 0x7f09017f;
    public static final int effect_share_twitter = 0x7f090180;
    public static final int effect_tool_guide = 0x7f090181;
    public static final int effect_tool_layout = 0x7f090182;
    public static final int effect_tool_view = 0x7f090183;
    public static final int effect_topBar_recyclerView = 0x7f090184;
    public static final int effect_topbar_ll = 0x7f090185;
    public static final int effect_topbar_tx = 0x7f090186;
    public static final int effects_main_grid_item_icon = 0x7f090187;
    public static final int effects_main_viewPager = 0x7f090188;
    /**
     * eidt_label_toor_layout keeps its spelling as it stands and sorts after every effect* and
     * effects* name because 'i' is above 'f'. Its value is 0x7f090189.
     */
    public static final int eidt_label_toor_layout = 0x7f090189;
    public static final int emojiGridView = 0x7f09018a;
    public static final int emoji_list_layout = 0x7f09018b;
    public static final int end = 0x7f09018c;
    public static final int enterAlways = 0x7f09018d;
    public static final int enterAlwaysCollapsed = 0x7f09018e;
    /**
     * exitUntilCollapsed follows enterAlwaysCollapsed because 'x' is above 'n'; letter order, not
     * meaning, settles position throughout.
     */
    public static final int exitUntilCollapsed = 0x7f09018f;
    public static final int expand_activities_button = 0x7f090190;
    public static final int expanded_menu = 0x7f090191;
    public static final int f_camera = 0x7f090192;
    public static final int f_collage = 0x7f090193;
    public static final int f_layout = 0x7f090194;
    public static final int f_layout1 = 0x7f090195;
    public static final int f_photo = 0x7f090196;
    public static final int f_recommend = 0x7f090197;
    public static final int f_tital = 0x7f090198;
    public static final int fade = 0x7f090199;
    public static final int fb_ad = 0x7f09019a;
    public static final int fb_header = 0x7f09019b;
    public static final int fb_image = 0x7f09019c;
    public static final int feedback = 0x7f09019d;
    public static final int fill = 0x7f09019e;
    public static final int fill_horizontal = 0x7f09019f;
    public static final int fill_vertical = 0x7f0901a0;
    public static final int filled = 0x7f0901a1;
    public static final int filletImg = 0x7f0901a2;
    public static final int filletTxt = 0x7f0901a3;
    public static final int filterList = 0x7f0901a4;
    public static final int filter_function_layout = 0x7f0901a5;
    public static final int filter_group_list = 0x7f0901a6;
    public static final int filter_icon_image = 0x7f0901a7;
    public static final int filter_icon_text = 0x7f0901a8;
    public static final int filterbt = 0x7f0901a9;
    public static final int filtered = 0x7f0901aa;
    /**
     * filtergroup0 through filtergroup9 take consecutive values, so filtergroup n is 0x7f0901ab +
     * n; for example filtergroup7 = 0x7f0901b2. This holds only while the suffixes stay single
     * digits: a filtergroup10 would sort after filtergroup1 and push groups 2 to 9 up by one.
     */
    public static final int filtergroup0 = 0x7f0901ab;
    public static final int filtergroup1 = 0x7f0901ac;
    public static final int filtergroup2 = 0x7f0901ad;
    public static final int filtergroup3 = 0x7f0901ae;
    public static final int filtergroup4 = 0x7f0901af;
    public static final int filtergroup5 = 0x7f0901b0;
    public static final int filtergroup6 = 0x7f0901b1;
    public static final int filtergroup7 = 0x7f0901b2;
    public static final int filtergroup8 = 0x7f0901b3;
    public static final int filtergroup9 = 0x7f0901b4;
    public static final int fitToContents = 0x7f0901b5;
    public static final int fitcrop = 0x7f0901b6;
    public static final int fitinside = 0x7f0901b7;
    public static final int fixed = 0x7f0901b8;
    public static final int fl_center = 0x7f0901b9;
    public static final int fl_main = 0x7f0901ba;
    public static final int fl_tital = 0x7f0901bb;
    public static final int flare_image = 0x7f0901bc;
    public static final int flare_view = 0x7f0901bd;
    public static final int flip = 0x7f0901be;
    public static final int floating = 0x7f0901bf;
    public static final int font_download1 = 0x7f0901c0;
    public static final int font_download2 = 0x7f0901c1;
    public static final int font_list = 0x7f0901c2;
    public static final int font_name1 = 0x7f0901c3;
    public static final int font_name2 = 0x7f0901c4;
    public static final int forever = 0x7f0901c5;
    /**
     * The fr_ suffixes run 1, 2, 3, 5, 6, so position and suffix do not match past 3: fr_5 is the
     * fourth of the group, 0x7f0901c9, not fr_1 + 4 = 0x7f0901ca (which is fr_6).
     */
    public static final int fr_1 = 0x7f0901c6;
    public static final int fr_2 = 0x7f0901c7;
    public static final int fr_3 = 0x7f0901c8;
    public static final int fr_5 = 0x7f0901c9;
    public static final int fr_6 = 0x7f0901ca;
    public static final int fragment_layout = 0x7f0901cb;
    /**
     * frameLayout (0x7f0901cc) differs from FrameLayout1 (0x7f090008) by case and suffix;
     * lowercase 'f' puts it far below in the list.
     */
    public static final int frameLayout = 0x7f0901cc;
    public static final int frameLayout2 = 0x7f0901cd;
    public static final int frameLayout3 = 0x7f0901ce;
    public static final int frameLayout4 = 0x7f0901cf;
    public static final int frameLayout5 = 0x7f0901d0;
    public static final int framelayout_filter = 0x7f0901d1;
    public static final int frm_container = 0x7f0901d2;
    public static final int function_area = 0x7f0901d3;
    public static final int fx_ui_ly_tool_bar = 0x7f0901d4;
    public static final int gallery = 0x7f0901d5;
    public static final int gallerybottom = 0x7f0901d6;
    public static final int gallerytop = 0x7f0901d7;
    public static final int ghost_view = 0x7f0901d8;
    public static final int ghost_view_holder = 0x7f0901d9;
    public static final int glide_custom_view_target_tag = 0x7f0901da;
    public static final int gone = 0x7f0901db;
    public static final int gpu_image = 0x7f0901dc;
    public static final int gpu_img = 0x7f0901dd;
    public static final int gpuimageview = 0x7f0901de;
    public static final int gradient = 0x7f0901df;
    public static final int gradientContent = 0x7f0901e0;
    public static final int gradientImage = 0x7f0901e1;
    public static final int gradient_adjust_seekbar = 0x7f0901e2;
    public static final int gradient_adjust_view = 0x7f0901e3;
    public static final int gradient_adjust_view_fl = 0x7f0901e4;
    public static final int gradient_color_item_adjust = 0x7f0901e5;
    public static final int gradient_color_item_btns = 0x7f0901e6;
    public static final int gradient_color_item_colors = 0x7f0901e7;
    public static final int gradient_color_item_img = 0x7f0901e8;
    public static final int gradient_color_item_text = 0x7f0901e9;
    public static final int gradient_colors_view = 0x7f0901ea;
    public static final int graph = 0x7f0901eb;
    public static final int graph_wrap = 0x7f0901ec;
    /**
     * gridView (0x7f0901ed) and grid_view (0x7f0901ee) are adjacent separate constants. 'V' sorts
     * below '_', which fixes their order.
     */
    public static final int gridView = 0x7f0901ed;
    public static final int grid_view = 0x7f0901ee;
    public static final int group_divider = 0x7f0901ef;
    public static final int group_grid = 0x7f0901f0;
    public static final int group_horizontalListView = 0x7f0901f1;
    public static final int groups = 0x7f0901f2;
    /**
     * hListView leads the h* names after groups because at the second character 'L' (capital) is
     * below any lowercase letter.
     */
    public static final int hListView = 0x7f0901f3;
    public static final int hex_val = 0x7f0901f4;
    public static final int hideable = 0x7f0901f5;
    public static final int highbarlayout = 0x7f0901f6;
    public static final int hint = 0x7f0901f7;
    public static final int hint_privacy_link_id = 0x7f0901f8;
    public static final int home = 0x7f0901f9;
    public static final int homeAsUp = 0x7f0901fa;
    public static final int home_container = 0x7f0901fb;
    public static final int home_image = 0x7f0901fc;
    public static final int home_root_layout = 0x7f0901fd;
    public static final int honorRequest = 0x7f0901fe;
    public static final int horizontalGradientListView = 0x7f0901ff;
    public static final int horizontalListView1 = 0x7f090200;
    public static final int horizontalListView1_container = 0x7f090201;
    public static final int horizontalListView2 = 0x7f090202;
    public static final int horizontalListView22 = 0x7f090203;
    public static final int hrzBackground = 0x7f090204;
    public static final int hrzFilter = 0x7f090205;
    public static final int hrzFilter_back = 0x7f090206;
    public static final int hrzFrame = 0x7f090207;
    public static final int hrzLinearlayout = 0x7f090208;
    public static final int hrzListView = 0x7f090209;
    public static final int hrzScrollView = 0x7f09020a;
    public static final int hrz_light_leak = 0x7f09020b;
    public static final int hrz_overlay = 0x7f09020c;
    /**
     * hrzlvFilter0 through hrzlvFilter9 are consecutive, so hrzlvFilter n is 0x7f09020d + n; for
     * example hrzlvFilter4 = 0x7f090211. As with the filter groups, a two-digit suffix would break
     * this.
     */
    public static final int hrzlvFilter0 = 0x7f09020d;
    public static final int hrzlvFilter1 = 0x7f09020e;
    public static final int hrzlvFilter2 = 0x7f09020f;
    public static final int hrzlvFilter3 = 0x7f090210;
    public static final int hrzlvFilter4 = 0x7f090211;
    public static final int hrzlvFilter5 = 0x7f090212;
    public static final int hrzlvFilter6 = 0x7f090213;
    public static final int hrzlvFilter7 = 0x7f090214;
    public static final int hrzlvFilter8 = 0x7f090215;
    public static final int hrzlvFilter9 = 0x7f090216;
    public static final int icon = 0x7f090217;
    public static final int icon_gif = 0x7f090218;
    public static final int icon_gif_old = 0x7f090219;
    public static final int icon_group = 0x7f09021a;
    public static final int ifRoom = 0x7f09021b;
    public static final int ignore = 0x7f09021c;
    public static final int ignoreRequest = 0x7f09021d;
    public static final int image = 0x7f09021e;
    public static final int imageBackGround = 0x7f09021f;
    public static final int imageClose = 0x7f090220;
    public static final int imageDownload = 0x7f090221;
    public static final int imageIcon = 0x7f090222;
    public static final int imageLayout = 0x7f090223;
    public static final int imageLike = 0x7f090224;
    public static final int imageLogo = 0x7f090225;
    public static final int imageLogoBlur = 0x7f090226;
    public static final int imageNew = 0x7f090227;
    public static final int imageOverrideSelect = 0x7f090228;
    public static final int imageView1 = 0x7f090229;
    public static final int imageView2 = 0x7f09022a;
    public static final int imageView3 = 0x7f09022b;
    public static final int imageView4 = 0x7f09022c;
    public static final int imageView5 = 0x7f09022d;
    public static final int imageView6 = 0x7f09022e;
    public static final int imageView7 = 0x7f09022f;
    public static final int imageView8 = 0x7f090230;
    public static final int image_ad = 0x7f090231;
    public static final int image_back = 0x7f090232;
    public static final int image_basic = 0x7f090233;
    public static final int image_bg_image = 0x7f090234;
    public static final int image_bubble = 0x7f090235;
    public static final int image_container = 0x7f090236;
    public static final int image_emoji = 0x7f090237;
    public static final int image_finish = 0x7f090238;
    public static final int image_gift_anim = 0x7f090239;
    public static final int image_key = 0x7f09023a;
    public static final int image_label_back = 0x7f09023b;
    public static final int image_label_ok = 0x7f09023c;
    public static final int image_main = 0x7f09023d;
    public static final int image_more = 0x7f09023e;
    public static final int image_new = 0x7f09023f;
    public static final int image_typeface = 0x7f090240;
    public static final int imagebgGridView = 0x7f090241;
    public static final int imagebg_list_layout = 0x7f090242;
    public static final int imagelayout = 0x7f090243;
    /**
     * img opens a long run. Names with a capital after it (imgBack through imgView) come next,
     * then img_* names, then imgbgList. The order is capital, then '_', then lowercase.
     */
    public static final int img = 0x7f090244;
    public static final int imgBack = 0x7f090245;
    public static final int imgItemSelect = 0x7f090246;
    public static final int imgMainlayout = 0x7f090247;
    public static final int imgSelectView = 0x7f090248;
    public static final int imgTitle = 0x7f090249;
    public static final int imgView = 0x7f09024a;
    /**
     * img_1 starts the underscored names at 0x7f09024b, after imgView. Digits after the underscore
     * sort below both capitals and lowercase letters there.
     */
    public static final int img_1 = 0x7f09024b;
    public static final int img_2 = 0x7f09024c;
    public static final int img_3 = 0x7f09024d;
    /**
     * img_FilterGroup_icon precedes img_FilterGroup_icon1 through icon9 as their prefix. Its
     * capital F also puts the whole group ahead of img_ad.
     */
    public static final int img_FilterGroup_icon = 0x7f09024e;
    public static final int img_FilterGroup_icon1 = 0x7f09024f;
    public static final int img_FilterGroup_icon2 = 0x7f090250;
    public static final int img_FilterGroup_icon3 = 0x7f090251;
    public static final int img_FilterGroup_icon4 = 0x7f090252;
    public static final int img_FilterGroup_icon5 = 0x7f090253;
    public static final int img_FilterGroup_icon6 = 0x7f090254;
    public static final int img_FilterGroup_icon7 = 0x7f090255;
    public static final int img_FilterGroup_icon8 = 0x7f090256;
    public static final int img_FilterGroup_icon9 = 0x7f090257;
    public static final int img_ad = 0x7f090258;
    public static final int img_add = 0x7f090259;
    public static final int img_background = 0x7f09025a;
    public static final int img_bg = 0x7f09025b;
    public static final int img_bigimage_light = 0x7f09025c;
    public static final int img_blur = 0x7f09025d;
    public static final int img_camera = 0x7f09025e;
    public static final int img_collage = 0x7f09025f;
    public static final int img_collage_warn = 0x7f090260;
    public static final int img_display = 0x7f090261;
    public static final int img_done = 0x7f090262;
    public static final int img_editor = 0x7f090263;
    public static final int img_effects = 0x7f090264;
    public static final int img_facebook = 0x7f090265;
    public static final int img_facial = 0x7f090266;
    public static final int img_fg = 0x7f090267;
    public static final int img_fill = 0x7f090268;
    public static final int img_filter = 0x7f090269;
    public static final int img_fliph = 0x7f09026a;
    public static final int img_flipv = 0x7f09026b;
    public static final int img_follow = 0x7f09026c;
    public static final int img_frame = 0x7f09026d;
    public static final int img_gallery = 0x7f09026e;
    public static final int img_gift = 0x7f09026f;
    public static final int img_gift_warn = 0x7f090270;
    public static final int img_hrzFilter_back = 0x7f090271;
    public static final int img_icon = 0x7f090272;
    public static final int img_imoji_1 = 0x7f090273;
    public static final int img_imoji_2 = 0x7f090274;
    public static final int img_imoji_3 = 0x7f090275;
    public static final int img_imoji_4 = 0x7f090276;
    public static final int img_imoji_5 = 0x7f090277;
    public static final int img_imoji_6 = 0x7f090278;
    public static final int img_inside = 0x7f090279;
    public static final int img_instagram = 0x7f09027a;
    public static final int img_item = 0x7f09027b;
    public static final int img_item1 = 0x7f09027c;
    /**
     * img_item11 falls between img_item1 and img_item3 by textual order, so the suffixes read 1,
     * 11, 3, 4, 5, 6 and values do not track the suffix numbers.
     */
    public static final int img_item11 = 0x7f09027d;
    public static final int img_item3 = 0x7f09027e;
    public static final int img_item4 = 0x7f09027f;
    public static final int img_item5 = 0x7f090280;
    public static final int img_item6 = 0x7f090281;
    public static final int img_keyboard = 0x7f090282;
    public static final int img_left = 0x7f090283;
    public static final int img_light = 0x7f090284;
    public static final int img_line = 0x7f090285;
    public static final int img_main = 0x7f090286;
    public static final int img_mask = 0x7f090287;
    public static final int img_more = 0x7f090288;
    public static final int img_mosaic = 0x7f090289;
    public static final int img_overlay_5 = 0x7f09028a;
    public static final int img_overlay_6 = 0x7f09028b;
    public static final int img_photoselector_common_bottom_bg = 0x7f09028c;
    public static final int img_photoselector_common_top_bg = 0x7f09028d;
    public static final int img_pic = 0x7f09028e;
    public static final int img_pointer = 0x7f09028f;
    public static final int img_qq = 0x7f090290;
    public static final int img_qqzone = 0x7f090291;
    public static final int img_rec = 0x7f090292;
    public static final int img_rec_ad = 0x7f090293;
    public static final int img_rec_start_page = 0x7f090294;
    public static final int img_recommend = 0x7f090295;
    public static final int img_right = 0x7f090296;
    public static final int img_save_ic = 0x7f090297;
    public static final int img_save_progress = 0x7f090298;
    public static final int img_save_text = 0x7f090299;
    public static final int img_scaletype = 0x7f09029a;
    public static final int img_select = 0x7f09029b;
    public static final int img_settings = 0x7f09029c;
    public static final int img_shadow = 0x7f09029d;
    public static final int img_snap = 0x7f09029e;
    public static final int img_snap_prompt = 0x7f09029f;
    public static final int img_src = 0x7f0902a0;
    public static final int img_sticker = 0x7f0902a1;
    public static final int img_sticker_item = 0x7f0902a2;
    public static final int img_sticker_lock = 0x7f0902a3;
    public static final int img_sticker_new = 0x7f0902a4;
    public static final int img_text = 0x7f0902a5;
    public static final int img_text_basic_color = 0x7f0902a6;
    public static final int img_text_basic_shadow = 0x7f0902a7;
    public static final int img_text_basic_stoke = 0x7f0902a8;
    public static final int img_text_container = 0x7f0902a9;
    public static final int img_text_image_bg = 0x7f0902aa;
    public static final int img_tmp = 0x7f0902ab;
    public static final int img_tumblr = 0x7f0902ac;
    public static final int img_twitter = 0x7f0902ad;
    public static final int img_weibo = 0x7f0902ae;
    public static final int img_whitebg = 0x7f0902af;
    public static final int img_zoom_share = 0x7f0902b0;
    /**
     * imgbgList, at 0x7f0902b1, comes after every img_* name because 'b' (0x62) is above '_'
     * (0x5F). It is separate from bgList and bg_list.
     */
    public static final int imgbgList = 0x7f0902b1;
    public static final int imge_test = 0x7f0902b2;
    public static final int imgshot = 0x7f0902b3;
    public static final int imgvwlayout = 0x7f0902b4;
    public static final int indicator = 0x7f0902b5;
    public static final int info = 0x7f0902b6;
    public static final int instaTextView = 0x7f0902b7;
    public static final int insta_text_view = 0x7f0902b8;
    public static final int install_btn = 0x7f0902b9;
    public static final int invisible = 0x7f0902ba;
    public static final int italic = 0x7f0902bb;
    public static final int item_background = 0x7f0902bc;
    public static final int item_blur = 0x7f0902bd;
    public static final int item_editor = 0x7f0902be;
    public static final int item_fill = 0x7f0902bf;
    public static final int item_filter = 0x7f0902c0;
    public static final int item_frame = 0x7f0902c1;
    public static final int item_gradient = 0x7f0902c2;
    public static final int item_grid = 0x7f0902c3;
    public static final int item_horizontal = 0x7f0902c4;
    public static final int item_icon = 0x7f0902c5;
    public static final int item_icon_filter = 0x7f0902c6;
    public static final int item_image = 0x7f0902c7;
    public static final int item_layout = 0x7f0902c8;
    public static final int item_left = 0x7f0902c9;
    public static final int item_mirrorH = 0x7f0902ca;
    public static final int item_mirrorV = 0x7f0902cb;
    public static final int item_mosaic = 0x7f0902cc;
    public static final int item_name = 0x7f0902cd;
    public static final int item_narrow = 0x7f0902ce;
    public static final int item_orignial = 0x7f0902cf;
    public static final int item_reset = 0x7f0902d0;
    public static final int item_right = 0x7f0902d1;
    /**
     * item_right90 immediately follows item_right, whose name is its prefix. Their values are
     * 0x7f0902d1 and 0x7f0902d2.
     */
    public static final int item_right90 = 0x7f0902d2;
    public static final int item_scaletype = 0x7f0902d3;
    public static final int item_shadow = 0x7f0902d4;
    public static final int item_square = 0x7f0902d5;
    public static final int item_sticker = 0x7f0902d6;
    public static final int item_straw = 0x7f0902d7;
    public static final int item_text = 0x7f0902d8;
    public static final int item_touch_helper_previous_elevation = 0x7f0902d9;
    public static final int item_vertial = 0x7f0902da;
    public static final int item_zoom = 0x7f0902db;
    public static final int jumpToEnd = 0x7f0902dc;
    public static final int jumpToStart = 0x7f0902dd;
    public static final int label_bottom_bar_fl = 0x7f0902de;
    public static final int label_fixed_view = 0x7f0902df;
    /**
     * label_ic_1 through label_ic_7 are consecutive, so label_ic_n = 0x7f0902df + n; for example
     * label_ic_5 = 0x7f0902e4.
     */
    public static final int label_ic_1 = 0x7f0902e0;
    public static final int label_ic_2 = 0x7f0902e1;
    public static final int label_ic_3 = 0x7f0902e2;
    public static final int label_ic_4 = 0x7f0902e3;
    public static final int label_ic_5 = 0x7f0902e4;
    public static final int label_ic_6 = 0x7f0902e5;
    public static final int label_ic_7 = 0x7f0902e6;
    public static final int label_view_pager = 0x7f0902e7;
    public static final int labeled = 0x7f0902e8;
    public static final int largeLabel = 0x7f0902e9;
    public static final int launch_root = 0x7f0902ea;
    public static final int layout = 0x7f0902eb;
    public static final int layout_ad = 0x7f0902ec;
    public static final int layout_base = 0x7f0902ed;
    public static final int layout_bg = 0x7f0902ee;
    public static final int layout_bottom = 0x7f0902ef;
    public static final int layout_close = 0x7f0902f0;
    public static final int layout_close2 = 0x7f0902f1;
    public static final int layout_container = 0x7f0902f2;
    public static final int layout_download = 0x7f0902f3;
    public static final int layout_edit_container = 0x7f0902f4;
    public static final int layout_editor_container = 0x7f0902f5;
    public static final int layout_filter_container = 0x7f0902f6;
    public static final int layout_imgad = 0x7f0902f7;
    public static final int layout_mask = 0x7f0902f8;
    public static final int layout_ok = 0x7f0902f9;
    public static final int layout_pager = 0x7f0902fa;
    public static final int layout_selection = 0x7f0902fb;
    public static final int layout_sub_toolbar = 0x7f0902fc;
    public static final int layout_top = 0x7f0902fd;
    public static final int layout_trans = 0x7f0902fe;
    /**
     * left follows the layout* names because at the second character 'e' is above 'a'. Its value
     * 0x7f0902ff is one past layout_trans.
     */
    public static final int left = 0x7f0902ff;
    public static final int left_rightImg = 0x7f090300;
    public static final int leftbutton = 0x7f090301;
    public static final int leftbuttonImage = 0x7f090302;
    public static final int leftbuttonText = 0x7f090303;
    public static final int libsquare_bottom_bar = 0x7f090304;
    public static final int libsquare_bottom_com_bg = 0x7f090305;
    public static final int libsquare_bottom_com_edit = 0x7f090306;
    public static final int libsquare_bottom_com_filter = 0x7f090307;
    public static final int libsquare_bottom_label = 0x7f090308;
    public static final int libsquare_bottombar_conatiner = 0x7f090309;
    public static final int light_leak_back = 0x7f09030a;
    public static final int line1 = 0x7f09030b;
    public static final int line3 = 0x7f09030c;
    public static final int linear = 0x7f09030d;
    public static final int linearLayout = 0x7f09030e;
    public static final int linearLayout1 = 0x7f09030f;
    public static final int linearLayout2 = 0x7f090310;
    public static final int linearLayout4 = 0x7f090311;
    public static final int linear_layout = 0x7f090312;
    public static final int listMode = 0x7f090313;
    public static final int listView1 = 0x7f090314;
    public static final int list_item = 0x7f090315;
    public static final int list_item_image = 0x7f090316;
    public static final int list_item_select_img = 0x7f090317;
    public static final int list_layout = 0x7f090318;
    public static final int list_leak_item_btns = 0x7f090319;
    public static final int list_leak_item_img = 0x7f09031a;
    public static final int list_leak_item_mirror = 0x7f09031b;
    public static final int list_leak_item_rotare = 0x7f09031c;
    public static final int list_leak_item_text = 0x7f09031d;
    /**
     * ll_bg_bootom_bar keeps its spelling as it stands. References must use this exact name.
     */
    public static final int ll_bg_bootom_bar = 0x7f09031e;
    public static final int loading_gif_image = 0x7f09031f;
    public static final int loading_text = 0x7f090320;
    public static final int loading_view = 0x7f090321;
    public static final int lyLeftBtn = 0x7f090322;
    public static final int lyLeftView = 0x7f090323;
    public static final int ly_ad_container = 0x7f090324;
    public static final int ly_adchoices = 0x7f090325;
    public static final int ly_adtopbar = 0x7f090326;
    public static final int ly_back = 0x7f090327;
    public static final int ly_back_ad_container = 0x7f090328;
    public static final int ly_bg = 0x7f090329;
    public static final int ly_bigimage_light_animation = 0x7f09032a;
    public static final int ly_blur_seekbar = 0x7f09032b;
    public static final int ly_bottom = 0x7f09032c;
    public static final int ly_bottom_line = 0x7f09032d;
    public static final int ly_cancel = 0x7f09032e;
    public static final int ly_card_icon = 0x7f09032f;
    public static final int ly_china = 0x7f090330;
    public static final int ly_close = 0x7f090331;
    public static final int ly_common = 0x7f090332;
    public static final int ly_container = 0x7f090333;
    public static final int ly_corner = 0x7f090334;
    public static final int ly_done = 0x7f090335;
    public static final int ly_download = 0x7f090336;
    public static final int ly_edit = 0x7f090337;
    public static final int ly_effect_cut = 0x7f090338;
    public static final int ly_effect_view = 0x7f090339;
    public static final int ly_filter = 0x7f09033a;
    public static final int ly_foreign = 0x7f09033b;
    public static final int ly_gridview_container = 0x7f09033c;
    public static final int ly_group = 0x7f09033d;
    public static final int ly_group_container = 0x7f09033e;
    public static final int ly_home = 0x7f09033f;
    public static final int ly_home_image = 0x7f090340;
    public static final int ly_home_nativead = 0x7f090341;
    public static final int ly_horizonScrollView = 0x7f090342;
    public static final int ly_image = 0x7f090343;
    public static final int ly_imgae_area = 0x7f090344;
    public static final int ly_instagram = 0x7f090345;
    public static final int ly_item = 0x7f090346;
    public static final int ly_item_view = 0x7f090347;
    public static final int ly_light_animation = 0x7f090348;
    public static final int ly_line = 0x7f090349;
    public static final int ly_main = 0x7f09034a;
    public static final int ly_mediaview = 0x7f09034b;
    public static final int ly_more = 0x7f09034c;
    public static final int ly_native = 0x7f09034d;
    public static final int ly_op = 0x7f09034e;
    public static final int ly_qq = 0x7f09034f;
    public static final int ly_qzone = 0x7f090350;
    public static final int ly_rec = 0x7f090351;
    public static final int ly_recommend = 0x7f090352;
    public static final int ly_removeall = 0x7f090353;
    public static final int ly_root = 0x7f090354;
    public static final int ly_rootview = 0x7f090355;
    public static final int ly_save_root = 0x7f090356;
    public static final int ly_savead_root = 0x7f090357;
    public static final int ly_secondrow = 0x7f090358;
    public static final int ly_seekbar_background = 0x7f090359;
    public static final int ly_selected_cover = 0x7f09035a;
    public static final int ly_shadow = 0x7f09035b;
    public static final int ly_share = 0x7f09035c;
    public static final int ly_sticker = 0x7f09035d;
    public static final int ly_sub_blur = 0x7f09035e;
    public static final int ly_sub_container = 0x7f09035f;
    public static final int ly_text_container = 0x7f090360;
    public static final int ly_thirdrow = 0x7f090361;
    public static final int ly_tool_bar = 0x7f090362;
    public static final int ly_top = 0x7f090363;
    public static final int ly_top_layout = 0x7f090364;
    public static final int ly_top_line = 0x7f090365;
    public static final int ly_tx_remove_all = 0x7f090366;
    public static final int ly_vShot = 0x7f090367;
    public static final int ly_weibo = 0x7f090368;
    public static final int main_effect_btn = 0x7f090369;
    public static final int main_effect_icon = 0x7f09036a;
    public static final int main_effect_text = 0x7f09036b;
    public static final int main_home_btn = 0x7f09036c;
    public static final int main_home_icon = 0x7f09036d;
    public static final int main_home_text = 0x7f09036e;
    public static final int main_setting_btn = 0x7f09036f;
    public static final int main_setting_icon = 0x7f090370;
    public static final int main_setting_text = 0x7f090371;
    public static final int main_viewPager = 0x7f090372;
    public static final int main_view_layout = 0x7f090373;
    public static final int mainview = 0x7f090374;
    public static final int marker1_fl = 0x7f090375;
    public static final int marker2_fl = 0x7f090376;
    public static final int marker3_fl = 0x7f090377;
    public static final int marker_layout = 0x7f090378;
    public static final int mask_layout = 0x7f090379;
    public static final int masked = 0x7f09037a;
    public static final int menu_settings = 0x7f09037b;
    public static final int message = 0x7f09037c;
    public static final int middle = 0x7f09037d;
    public static final int middlelayout = 0x7f09037e;
    public static final int mini = 0x7f09037f;
    public static final int mirror_bottom_bar = 0x7f090380;
    public static final int month_grid = 0x7f090381;
    public static final int month_navigation_bar = 0x7f090382;
    public static final int month_navigation_fragment_toggle = 0x7f090383;
    public static final int month_navigation_next = 0x7f090384;
    public static final int month_navigation_previous = 0x7f090385;
    public static final int month_title = 0x7f090386;
    public static final int more = 0x7f090387;
    public static final int motion_base = 0x7f090388;
    public static final int move_img_view = 0x7f090389;
    public static final int mtrl_calendar_day_selector_frame = 0x7f09038a;
    public static final int mtrl_calendar_days_of_week = 0x7f09038b;
    public static final int mtrl_calendar_frame = 0x7f09038c;
    public static final int mtrl_calendar_main_pane = 0x7f09038d;
    public static final int mtrl_calendar_months = 0x7f09038e;
    public static final int mtrl_calendar_selection_frame = 0x7f09038f;
    public static final int mtrl_calendar_text_input_frame = 0x7f090390;
    public static final int mtrl_calendar_year_selector_frame = 0x7f090391;
    public static final int mtrl_card_checked_layer_id = 0x7f090392;
    public static final int mtrl_child_content_container = 0x7f090393;
    public static final int mtrl_internal_children_alpha_tag = 0x7f090394;
    public static final int mtrl_motion_snapshot_view = 0x7f090395;
    public static final int mtrl_picker_fullscreen = 0x7f090396;
    public static final int mtrl_picker_header = 0x7f090397;
    public static final int mtrl_picker_header_selection_text = 0x7f090398;
    public static final int mtrl_picker_header_title_and_selection = 0x7f090399;
    public static final int mtrl_picker_header_toggle = 0x7f09039a;
    public static final int mtrl_picker_text_input_date = 0x7f09039b;
    public static final int mtrl_picker_text_input_range_end = 0x7f09039c;
    public static final int mtrl_picker_text_input_range_start = 0x7f09039d;
    public static final int mtrl_picker_title_text = 0x7f09039e;
    public static final int multiply = 0x7f09039f;
    public static final int my_bottom = 0x7f0903a0;
    public static final int my_top = 0x7f0903a1;
    public static final int name_text = 0x7f0903a2;
    /**
     * The nativeAd* names precede native_ad_* because 'A' (0x41) is below '_'. So nativeAdBody is
     * 0x7f0903a3 while native_ad_body is 0x7f0903ab, eight apart.
     */
    public static final int nativeAdBody = 0x7f0903a3;
    public static final int nativeAdCallToAction = 0x7f0903a4;
    public static final int nativeAdIcon = 0x7f0903a5;
    public static final int nativeAdImage = 0x7f0903a6;
    public static final int nativeAdSocialContext = 0x7f0903a7;
    public static final int nativeAdStarRating = 0x7f0903a8;
    public static final int nativeAdTitle = 0x7f0903a9;
    public static final int nativeView = 0x7f0903aa;
    public static final int native_ad_body = 0x7f0903ab;
    public static final int native_ad_call_to_action = 0x7f0903ac;
    public static final int native_ad_container = 0x7f0903ad;
    public static final int native_ad_icon = 0x7f0903ae;
    public static final int native_ad_media = 0x7f0903af;
    public static final int native_ad_social_context = 0x7f0903b0;
    public static final int native_ad_sponsored_label = 0x7f0903b1;
    public static final int native_ad_title = 0x7f0903b2;
    public static final int native_cta = 0x7f0903b3;
    public static final int native_icon_image = 0x7f0903b4;
    public static final int native_layout = 0x7f0903b5;
    public static final int native_main_image = 0x7f0903b6;
    public static final int native_outer_view = 0x7f0903b7;
    public static final int native_text = 0x7f0903b8;
    public static final int native_title = 0x7f0903b9;
    public static final int navigation_header_container = 0x7f0903ba;
    public static final int never = 0x7f0903bb;
    public static final int new_color_panel = 0x7f0903bc;
    public static final int noScroll = 0x7f0903bd;
    public static final int none = 0x7f0903be;
    public static final int normal = 0x7f0903bf;
    public static final int notification_background = 0x7f0903c0;
    public static final int notification_main_column = 0x7f0903c1;
    public static final int notification_main_column_container = 0x7f0903c2;
    public static final int off = 0x7f0903c3;
    public static final int old_color_panel = 0x7f0903c4;
    public static final int on = 0x7f0903c5;
    public static final int operationBar = 0x7f0903c6;
    public static final int ori = 0x7f0903c7;
    public static final int outline = 0x7f0903c8;
    public static final int overlayAccept = 0x7f0903c9;
    public static final int overlayBack = 0x7f0903ca;
    public static final int packed = 0x7f0903cb;
    public static final int pager = 0x7f0903cc;
    public static final int panel = 0x7f0903cd;
    public static final int parallax = 0x7f0903ce;
    public static final int parent = 0x7f0903cf;
    public static final int parentPanel = 0x7f0903d0;
    public static final int parentRelative = 0x7f0903d1;
    public static final int parent_matrix = 0x7f0903d2;
    public static final int password_toggle = 0x7f0903d3;
    public static final int path = 0x7f0903d4;
    public static final int pathRelative = 0x7f0903d5;
    public static final int pb_save = 0x7f0903d6;
    public static final int peekHeight = 0x7f0903d7;
    public static final int percent = 0x7f0903d8;
    public static final int photoChooseBarView1 = 0x7f0903d9;
    public static final int photoChooseScrollView1 = 0x7f0903da;
    public static final int piccontainer = 0x7f0903db;
    public static final int pin = 0x7f0903dc;
    public static final int pointer = 0x7f0903dd;
    public static final int pointerView = 0x7f0903de;
    public static final int position = 0x7f0903df;
    public static final int postLayout = 0x7f0903e0;
    public static final int pressed = 0x7f0903e1;
    public static final int previewImgView = 0x7f0903e2;
    public static final int progressBar = 0x7f0903e3;
    public static final int progressBar1 = 0x7f0903e4;
    public static final int progressBar2 = 0x7f0903e5;
    public static final int progress_circular = 0x7f0903e6;
    public static final int progress_horizontal = 0x7f0903e7;
    public static final int psts_tab_title = 0x7f0903e8;
    public static final int radio = 0x7f0903e9;
    public static final int rateContent = 0x7f0903ea;
    /**
     * rate_feedback_checkBox1 to 4 are consecutive, 0x7f0903eb to 0x7f0903ee, followed by the rest
     * of the rate_feedback_* names in letter order.
     */
    public static final int rate_feedback_checkBox1 = 0x7f0903eb;
    public static final int rate_feedback_checkBox2 = 0x7f0903ec;
    public static final int rate_feedback_checkBox3 = 0x7f0903ed;
    public static final int rate_feedback_checkBox4 = 0x7f0903ee;
    public static final int rate_feedback_later = 0x7f0903ef;
    public static final int rate_feedback_other = 0x7f0903f0;
    public static final int rate_feedback_submit = 0x7f0903f1;
    public static final int rate_feedback_view = 0x7f0903f2;
    public static final int rate_five_stars_btn = 0x7f0903f3;
    public static final int rate_five_stars_no_thanks = 0x7f0903f4;
    public static final int rate_five_stars_view = 0x7f0903f5;
    public static final int rate_fivestars_content = 0x7f0903f6;
    public static final int rate_love_it_btn = 0x7f0903f7;
    public static final int rate_love_no_way = 0x7f0903f8;
    public static final int rate_love_view = 0x7f0903f9;
    public static final int rate_now = 0x7f0903fa;
    public static final int rate_text = 0x7f0903fb;
    public static final int ratio = 0x7f0903fc;
    public static final int ratioImg = 0x7f0903fd;
    public static final int ratioTxt = 0x7f0903fe;
    public static final int recView_root = 0x7f0903ff;
    public static final int rec_view = 0x7f090400;
    public static final int recommendAppView = 0x7f090401;
    public static final int recommendListView = 0x7f090402;
    public static final int rectangles = 0x7f090403;
    public static final int reverseSawtooth = 0x7f090404;
    public static final int right = 0x7f090405;
    public static final int right90Img = 0x7f090406;
    public static final int right_icon = 0x7f090407;
    public static final int right_side = 0x7f090408;
    public static final int rightbutton = 0x7f090409;
    public static final int rightbuttonImage = 0x7f09040a;
    public static final int rightbuttonText = 0x7f09040b;
    public static final int ripple = 0x7f09040c;
    /**
     * rl precedes every rl_* name as their prefix. The rl_* pairs each order *_image before *_text
     * because 'i' is below 't'.
     */
    public static final int rl = 0x7f09040d;
    public static final int rl_background_image = 0x7f09040e;
    public static final int rl_background_text = 0x7f09040f;
    public static final int rl_blur_image = 0x7f090410;
    public static final int rl_blur_text = 0x7f090411;
    public static final int rl_editor_image = 0x7f090412;
    public static final int rl_editor_text = 0x7f090413;
    public static final int rl_fill_image = 0x7f090414;
    public static final int rl_fill_text = 0x7f090415;
    public static final int rl_filter_image = 0x7f090416;
    public static final int rl_filter_text = 0x7f090417;
    public static final int rl_fliph_image = 0x7f090418;
    public static final int rl_fliph_text = 0x7f090419;
    public static final int rl_flipv_image = 0x7f09041a;
    public static final int rl_flipv_text = 0x7f09041b;
    public static final int rl_frame_image = 0x7f09041c;
    public static final int rl_frame_text = 0x7f09041d;
    public static final int rl_inside_image = 0x7f09041e;
    public static final int rl_inside_text = 0x7f09041f;
    public static final int rl_left_image = 0x7f090420;
    public static final int rl_left_text = 0x7f090421;
    public static final int rl_rec_content = 0x7f090422;
    public static final int rl_reposition = 0x7f090423;
    public static final int rl_right_image = 0x7f090424;
    public static final int rl_right_text = 0x7f090425;
    public static final int rl_root = 0x7f090426;
    public static final int rl_skip = 0x7f090427;
    public static final int rl_sticker_image = 0x7f090428;
    public static final int rl_sticker_text = 0x7f090429;
    public static final int rl_text_image = 0x7f09042a;
    public static final int rl_text_text = 0x7f09042b;
    /**
     * root, rootLayout and root_layout are three constants at 0x7f09042c, 0x7f09042d and
     * 0x7f09042e. The last two differ only in case and an underscore, with the capital sorting
     * first.
     */
    public static final int root = 0x7f09042c;
    public static final int rootLayout = 0x7f09042d;
    public static final int root_layout = 0x7f09042e;
    public static final int root_rec_startpage = 0x7f09042f;
    public static final int root_tag_text = 0x7f090430;
    public static final int root_view = 0x7f090431;
    public static final int rotate_gradient = 0x7f090432;
    public static final int rounded = 0x7f090433;
    public static final int row_index_key = 0x7f090434;
    public static final int save_non_transition_alpha = 0x7f090435;
    public static final int save_overlay_view = 0x7f090436;
    public static final int sawtooth = 0x7f090437;
    public static final int scale = 0x7f090438;
    public static final int screen = 0x7f090439;
    public static final int scroll = 0x7f09043a;
    public static final int scrollIndicatorDown = 0x7f09043b;
    public static final int scrollIndicatorUp = 0x7f09043c;
    /**
     * scrollView (0x7f09043d) and scrollview (0x7f09043f) are separate, with scrollable between
     * them: at the seventh character 'V' (0x56) < 'a' (0x61) < 'v' (0x76).
     */
    public static final int scrollView = 0x7f09043d;
    public static final int scrollable = 0x7f09043e;
    public static final int scrollview = 0x7f09043f;
    public static final int search_badge = 0x7f090440;
    public static final int search_bar = 0x7f090441;
    public static final int search_button = 0x7f090442;
    public static final int search_close_btn = 0x7f090443;
    public static final int search_edit_frame = 0x7f090444;
    public static final int search_go_btn = 0x7f090445;
    public static final int search_mag_icon = 0x7f090446;
    public static final int search_plate = 0x7f090447;
    public static final int search_src_text = 0x7f090448;
    public static final int search_voice_btn = 0x7f090449;
    public static final int seekBar1 = 0x7f09044a;
    public static final int seekBarAdjust = 0x7f09044b;
    public static final int seekBarBlur = 0x7f09044c;
    public static final int seekBarOverlay = 0x7f09044d;
    public static final int seekBarTrans = 0x7f09044e;
    public static final int seekBlur = 0x7f09044f;
    public static final int seekBlur2 = 0x7f090450;
    public static final int seekbar_background = 0x7f090451;
    public static final int seekbar_bg_transparency = 0x7f090452;
    public static final int seekbar_gradient = 0x7f090453;
    public static final int seekbar_text_horizontal_offset = 0x7f090454;
    public static final int seekbar_text_vertical_offset = 0x7f090455;
    public static final int seekbarlayout = 0x7f090456;
    public static final int selectDoc = 0x7f090457;
    public static final int selectDoc_container = 0x7f090458;
    public static final int select_bg_img = 0x7f090459;
    public static final int select_change_btn = 0x7f09045a;
    public static final int select_change_img = 0x7f09045b;
    public static final int select_dialog_listview = 0x7f09045c;
    public static final int select_icon_image = 0x7f09045d;
    public static final int select_style_btn = 0x7f09045e;
    public static final int select_style_img = 0x7f09045f;
    public static final int selected = 0x7f090460;
    public static final int setting_feedback = 0x7f090461;
    public static final int setting_privacy_policy = 0x7f090462;
    public static final int setting_share = 0x7f090463;
    public static final int setting_title = 0x7f090464;
    public static final int shadowImg = 0x7f090465;
    public static final int shadowTxt = 0x7f090466;
    public static final int shadow_align_centre = 0x7f090467;
    public static final int shadow_align_centre_img = 0x7f090468;
    public static final int shadow_align_left = 0x7f090469;
    public static final int shadow_align_left_img = 0x7f09046a;
    public static final int shadow_align_right = 0x7f09046b;
    public static final int shadow_align_right_img = 0x7f09046c;
    public static final int shareapplayout = 0x7f09046d;
    public static final int shareapplayout1 = 0x7f09046e;
    public static final int sharelayout = 0x7f09046f;
    public static final int shortcut = 0x7f090470;
    public static final int showCustom = 0x7f090471;
    public static final int showHome = 0x7f090472;
    public static final int showTitle = 0x7f090473;
    public static final int show_text_view = 0x7f090474;
    public static final int showimage = 0x7f090475;
    public static final int showimagelayout = 0x7f090476;
    public static final int sin = 0x7f090477;
    public static final int single_select_tools_bar = 0x7f090478;
    public static final int single_selector_camera = 0x7f090479;
    public static final int single_selector_gallery = 0x7f09047a;
    public static final int size = 0x7f09047b;
    public static final int sizeBg = 0x7f09047c;
    public static final int skipCollapsed = 0x7f09047d;
    public static final int slide = 0x7f09047e;
    public static final int smallLabel = 0x7f09047f;
    public static final int snackbar_action = 0x7f090480;
    public static final int snackbar_text = 0x7f090481;
    public static final int snap = 0x7f090482;
    public static final int snapMargins = 0x7f090483;
    public static final int snap_show_img = 0x7f090484;
    public static final int snap_view = 0x7f090485;
    public static final int snapbt = 0x7f090486;
    public static final int snaptoolbar = 0x7f090487;
    public static final int spacer = 0x7f090488;
    public static final int spacingImg = 0x7f090489;
    public static final int spacingTxt = 0x7f09048a;
    public static final int spinnerImageView = 0x7f09048b;
    public static final int splashView = 0x7f09048c;
    public static final int spline = 0x7f09048d;
    public static final int splitLayout = 0x7f09048e;
    public static final int split_action_bar = 0x7f09048f;
    public static final int splite_line = 0x7f090490;
    public static final int spread = 0x7f090491;
    public static final int spread_inside = 0x7f090492;
    public static final int square = 0x7f090493;
    public static final int squareMainView = 0x7f090494;
    public static final int square_ok = 0x7f090495;
    public static final int square_toolbar = 0x7f090496;
    public static final int square_ui_blur_background = 0x7f090497;
    public static final int square_ui_editor_blur_adjust_container = 0x7f090498;
    public static final int squarebt = 0x7f090499;
    public static final int squareview = 0x7f09049a;
    public static final int src_atop = 0x7f09049b;
    public static final int src_in = 0x7f09049c;
    public static final int src_over = 0x7f09049d;
    public static final int standard = 0x7f09049e;
    /**
     * star1 through star5 are consecutive, so star n = 0x7f09049e + n; for example star3 =
     * 0x7f0904a1.
     */
    public static final int star1 = 0x7f09049f;
    public static final int star2 = 0x7f0904a0;
    public static final int star3 = 0x7f0904a1;
    public static final int star4 = 0x7f0904a2;
    public static final int star5 = 0x7f0904a3;
    public static final int start = 0x7f0904a4;
    public static final int startHorizontal = 0x7f0904a5;
    public static final int startVertical = 0x7f0904a6;
    public static final int staticLayout = 0x7f0904a7;
    public static final int staticPostLayout = 0x7f0904a8;
    public static final int stickerBackImg = 0x7f0904a9;
    public static final int stickerLayout = 0x7f0904aa;
    public static final int sticker_canvas_view = 0x7f0904ab;
    public static final int sticker_gridView = 0x7f0904ac;
    public static final int sticker_group_list = 0x7f0904ad;
    public static final int sticker_img_icon = 0x7f0904ae;
    public static final int sticker_item_image = 0x7f0904af;
    public static final int sticker_item_layout = 0x7f0904b0;
    public static final int sticker_item_text = 0x7f0904b1;
    public static final int sticker_top_label = 0x7f0904b2;
    public static final int stickerbt = 0x7f0904b3;
    public static final int stoke_color_gallery_view = 0x7f0904b4;
    public static final int stop = 0x7f0904b5;
    public static final int stretch = 0x7f0904b6;
    public static final int submenuarrow = 0x7f0904b7;
    public static final int submit_area = 0x7f0904b8;
    public static final int tabMode = 0x7f0904b9;
    public static final int tab_content_icon = 0x7f0904ba;
    public static final int tab_content_text = 0x7f0904bb;
    public static final int tabs = 0x7f0904bc;
    public static final int tag_accessibility_actions = 0x7f0904bd;
    public static final int tag_accessibility_clickable_spans = 0x7f0904be;
    public static final int tag_accessibility_heading = 0x7f0904bf;
    public static final int tag_accessibility_pane_title = 0x7f0904c0;
    public static final int tag_draw_view_cache = 0x7f0904c1;
    public static final int tag_image_view = 0x7f0904c2;
    public static final int tag_screen_reader_focusable = 0x7f0904c3;
    public static final int tag_transition_group = 0x7f0904c4;
    public static final int tag_unhandled_key_event_manager = 0x7f0904c5;
    public static final int tag_unhandled_key_listeners = 0x7f0904c6;
    public static final int tag_view = 0x7f0904c7;
    public static final int templateList = 0x7f0904c8;
    public static final int template_mirror_layout = 0x7f0904c9;
    public static final int test_checkbox_android_button_tint = 0x7f0904ca;
    public static final int test_checkbox_app_button_tint = 0x7f0904cb;
    public static final int test_radiobutton_android_button_tint = 0x7f0904cc;
    public static final int test_radiobutton_app_button_tint = 0x7f0904cd;
    public static final int text = 0x7f0904ce;
    public static final int text2 = 0x7f0904cf;
    public static final int textEnd = 0x7f0904d0;
    public static final int textSpacerNoButtons = 0x7f0904d1;
    public static final int textSpacerNoTitle = 0x7f0904d2;
    public static final int textStart = 0x7f0904d3;
    /**
     * The textView names run textView, 1, 10, 12, 18, 2 through 8, 81, 9 by textual order. So
     * textView2 is 0x7f0904d9, five past textView, not two.
     */
    public static final int textView = 0x7f0904d4;
    public static final int textView1 = 0x7f0904d5;
    public static final int textView10 = 0x7f0904d6;
    public static final int textView12 = 0x7f0904d7;
    public static final int textView18 = 0x7f0904d8;
    public static final int textView2 = 0x7f0904d9;
    public static final int textView3 = 0x7f0904da;
    public static final int textView4 = 0x7f0904db;
    public static final int textView5 = 0x7f0904dc;
    public static final int textView6 = 0x7f0904dd;
    public static final int textView7 = 0x7f0904de;
    public static final int textView8 = 0x7f0904df;
    /**
     * textView81 sits between textView8 and textView9 because textView8 is its prefix. textView9,
     * the last of them, is therefore 0x7f0904e1.
     */
    public static final int textView81 = 0x7f0904e0;
    public static final int textView9 = 0x7f0904e1;
    public static final int text_basic_layout = 0x7f0904e2;
    public static final int text_bg_iamge = 0x7f0904e3;
    public static final int text_emoji_iamge = 0x7f0904e4;
    public static final int text_hex_wrapper = 0x7f0904e5;
    public static final int text_input_end_icon = 0x7f0904e6;
    public static final int text_input_start_icon = 0x7f0904e7;
    public static final int text_root = 0x7f0904e8;
    public static final int text_select = 0x7f0904e9;
    public static final int text_surface_view = 0x7f0904ea;
    public static final int textinput_counter = 0x7f0904eb;
    public static final int textinput_error = 0x7f0904ec;
    public static final int textinput_helper_text = 0x7f0904ed;
    public static final int textinput_placeholder = 0x7f0904ee;
    public static final int textinput_prefix_text = 0x7f0904ef;
    public static final int textinput_suffix_text = 0x7f0904f0;
    public static final int textlayout = 0x7f0904f1;
    public static final int time = 0x7f0904f2;
    public static final int tips = 0x7f0904f3;
    public static final int tipsLayout = 0x7f0904f4;
    public static final int title = 0x7f0904f5;
    public static final int titleDividerNoCustom = 0x7f0904f6;
    public static final int title_template = 0x7f0904f7;
    public static final int toast_message = 0x7f0904f8;
    public static final int toggle = 0x7f0904f9;
    public static final int toolbar = 0x7f0904fa;
    public static final int toolbarbg = 0x7f0904fb;
    public static final int top = 0x7f0904fc;
    public static final int topPanel = 0x7f0904fd;
    /**
     * top_Bar (0x7f0904fe) and top_bar (0x7f0904ff) are adjacent and differ only in the case of
     * one letter; the capital B sorts first.
     */
    public static final int top_Bar = 0x7f0904fe;
    public static final int top_bar = 0x7f0904ff;
    public static final int top_bottomImg = 0x7f090500;
    public static final int top_home = 0x7f090501;
    public static final int top_layout = 0x7f090502;
    public static final int top_name_image = 0x7f090503;
    public static final int top_rec = 0x7f090504;
    public static final int top_relative_temp = 0x7f090505;
    public static final int top_title_id = 0x7f090506;
    public static final int top_view_layout = 0x7f090507;
    /**
     * topbar follows every top_* name because 'b' is above '_'. It takes 0x7f090508, separate from
     * both top_Bar and top_bar.
     */
    public static final int topbar = 0x7f090508;
    public static final int topbar_share = 0x7f090509;
    public static final int touch_outside = 0x7f09050a;
    public static final int touchimglayout = 0x7f09050b;
    public static final int trans_bar = 0x7f09050c;
    public static final int transbar = 0x7f09050d;
    public static final int transitionToEnd = 0x7f09050e;
    public static final int transitionToStart = 0x7f09050f;
    public static final int transition_current_scene = 0x7f090510;
    public static final int transition_layout_save = 0x7f090511;
    public static final int transition_position = 0x7f090512;
    public static final int transition_scene_layoutid_cache = 0x7f090513;
    public static final int transition_transform = 0x7f090514;
    public static final int triangle = 0x7f090515;
    public static final int tv_rec = 0x7f090516;
    public static final int tv_save_progress = 0x7f090517;
    public static final int tv_save_title = 0x7f090518;
    public static final int tx_camera = 0x7f090519;
    public static final int tx_line = 0x7f09051a;
    public static final int tx_loading = 0x7f09051b;
    public static final int tx_middle = 0x7f09051c;
    public static final int tx_middle_all = 0x7f09051d;
    public static final int tx_my_text = 0x7f09051e;
    public static final int tx_ok_text = 0x7f09051f;
    public static final int tx_photo = 0x7f090520;
    public static final int tx_recommend = 0x7f090521;
    public static final int tx_remove_all = 0x7f090522;
    public static final int tx_snap = 0x7f090523;
    public static final int tx_square = 0x7f090524;
    public static final int tx_title = 0x7f090525;
    public static final int txtBack_id = 0x7f090526;
    public static final int txtSaveSuccess = 0x7f090527;
    public static final int txt_Desc = 0x7f090528;
    public static final int txt_background = 0x7f090529;
    public static final int txt_blur = 0x7f09052a;
    public static final int txt_editor = 0x7f09052b;
    public static final int txt_fill = 0x7f09052c;
    public static final int txt_filter = 0x7f09052d;
    public static final int txt_fliph = 0x7f09052e;
    public static final int txt_flipv = 0x7f09052f;
    public static final int txt_frame = 0x7f090530;
    public static final int txt_inside = 0x7f090531;
    public static final int txt_install = 0x7f090532;
    public static final int txt_left = 0x7f090533;
    public static final int txt_mosaic = 0x7f090534;
    public static final int txt_right = 0x7f090535;
    public static final int txt_scaletype = 0x7f090536;
    public static final int txt_select_number = 0x7f090537;
    public static final int txt_showingads = 0x7f090538;
    public static final int txt_sponsored = 0x7f090539;
    public static final int txt_sticker = 0x7f09053a;
    public static final int txt_text = 0x7f09053b;
    public static final int txtmessage = 0x7f09053c;
    /**
     * This name and the 29 after it share one prefix and take consecutive values 0x7f09053d to
     * 0x7f09055a (0x55a - 0x53d + 1 = 30). Inserting a name among them shifts the rest of the
     * block and everything after it.
     */
    public static final int umeng_common_icon_view = 0x7f09053d;
    public static final int umeng_common_notification = 0x7f09053e;
    public static final int umeng_common_notification_controller = 0x7f09053f;
    public static final int umeng_common_progress_bar = 0x7f090540;
    public static final int umeng_common_progress_text = 0x7f090541;
    public static final int umeng_common_rich_notification_cancel = 0x7f090542;
    public static final int umeng_common_rich_notification_continue = 0x7f090543;
    public static final int umeng_common_title = 0x7f090544;
    public static final int umeng_fb_back = 0x7f090545;
    public static final int umeng_fb_contact_header = 0x7f090546;
    public static final int umeng_fb_contact_info = 0x7f090547;
    public static final int umeng_fb_contact_update_at = 0x7f090548;
    public static final int umeng_fb_conversation_contact_entry = 0x7f090549;
    public static final int umeng_fb_conversation_header = 0x7f09054a;
    public static final int umeng_fb_conversation_list_wrapper = 0x7f09054b;
    public static final int umeng_fb_conversation_umeng_logo = 0x7f09054c;
    public static final int umeng_fb_list_reply_header = 0x7f09054d;
    public static final int umeng_fb_reply_content = 0x7f09054e;
    public static final int umeng_fb_reply_content_wrapper = 0x7f09054f;
    public static final int umeng_fb_reply_date = 0x7f090550;
    public static final int umeng_fb_reply_list = 0x7f090551;
    public static final int umeng_fb_save = 0x7f090552;
    public static final int umeng_fb_send = 0x7f090553;
    public static final int umeng_update_content = 0x7f090554;
    public static final int umeng_update_id_cancel = 0x7f090555;
    public static final int umeng_update_id_check = 0x7f090556;
    public static final int umeng_update_id_close = 0x7f090557;
    public static final int umeng_update_id_ignore = 0x7f090558;
    public static final int umeng_update_id_ok = 0x7f090559;
    public static final int umeng_update_wifi_indicator = 0x7f09055a;
    public static final int unchecked = 0x7f09055b;
    public static final int underline = 0x7f09055c;
    public static final int uniform = 0x7f09055d;
    public static final int unlabeled = 0x7f09055e;
    public static final int up = 0x7f09055f;
    public static final int useLogo = 0x7f090560;
    /**
     * The v names with a capital second letter (vBack through vTrans) come before the v_* names,
     * which in turn come before view1, following capital < '_' < lowercase.
     */
    public static final int vBack = 0x7f090561;
    public static final int vChooseStickerBack = 0x7f090562;
    public static final int vMore = 0x7f090563;
    public static final int vReset = 0x7f090564;
    public static final int vScrollclose = 0x7f090565;
    public static final int vSel_shape = 0x7f090566;
    public static final int vSel_trans = 0x7f090567;
    public static final int vShape = 0x7f090568;
    public static final int vShare = 0x7f090569;
    public static final int vShot = 0x7f09056a;
    public static final int vTopBack = 0x7f09056b;
    public static final int vTopBack_share = 0x7f09056c;
    public static final int vTrans = 0x7f09056d;
    public static final int v_edit = 0x7f09056e;
    public static final int v_fillet = 0x7f09056f;
    public static final int v_left_right = 0x7f090570;
    public static final int v_ratio = 0x7f090571;
    public static final int v_right90 = 0x7f090572;
    public static final int v_seekbar = 0x7f090573;
    public static final int v_shadow = 0x7f090574;
    public static final int v_spacing = 0x7f090575;
    public static final int v_stickergroup = 0x7f090576;
    public static final int v_top_bottom = 0x7f090577;
    public static final int view1 = 0x7f090578;
    public static final int view2 = 0x7f090579;
    public static final int viewSelectorFilter = 0x7f09057a;
    public static final int view_expandable_contentLayout = 0x7f09057b;
    public static final int view_expandable_headerlayout = 0x7f09057c;
    public static final int view_loading = 0x7f09057d;
    public static final int view_offset_helper = 0x7f09057e;
    public static final int view_pager = 0x7f09057f;
    public static final int visible = 0x7f090580;
    public static final int vw_tool = 0x7f090581;
    public static final int webpage = 0x7f090582;
    public static final int withText = 0x7f090583;
    public static final int withinBounds = 0x7f090584;
    public static final int wrap = 0x7f090585;
    public static final int wrap_content = 0x7f090586;
    public static final int zero_corner_chip = 0x7f090587;
    /**
     * Last constant, at offset 0x588 = 1416, which confirms 1417 fields in total. A name that
     * sorts after it would take 0x7f090589 if the consecutive numbering continues.
     */
    public static final int zoomseekbar = 0x7f090588;

    /**
     * The only constructor, and private, so no code outside the class can create an instance.
     * Nothing inside creates one either.
     */
    private R$id() {}
}
