/*
 * Defines named integer identifiers as public static final int constants, each with a literal
 * initializer, so other code can refer to an identifier by name instead of by number. There is no
 * state and there are no methods. Because each initializer is a literal, every field is a Java
 * constant variable. javac copies its value into any class that reads it, so compiled callers hold
 * the number itself and not a reference to this field. The 710 values here run from 2131296260 to
 * 2131297670, a span of 1410, so many numbers inside that range belong to no field.
 */
package com.miribex.lidowlib;

/**
 * Marking the class final, together with the private constructor at the bottom, leaves it usable
 * only through static access such as R$id.accept. It cannot be instantiated or extended.
 */
public final class R$id {
   /**
    * This is the lowest value in the class. The values rise in the order the names compare by
    * character code, and uppercase letters sort before lowercase ones. That is why the capitalised
    * names at the top get the smallest numbers: 'C' (67) is below 'a' (97).
    */
   public static final int ChangeStyleImage = 2131296260;
   public static final int CollageLayout = 2131296261;
   public static final int DownloadImage = 2131296262;
   /**
    * FrameLayout1 is 2131296264, two above DownloadImage at 2131296262. Names that sit next to
    * each other do not always have consecutive values, so an identifier must never be computed by
    * adding an offset to another one.
    */
   public static final int FrameLayout1 = 2131296264;
   public static final int FrameLayout1_share = 2131296265;
   public static final int ImageLayout = 2131296266;
   /**
    * Sticker_CollageLayout (2131296274) still falls below accept (2131296278) because 'S' (83)
    * sorts before 'a' (97). Case alone decides which of two similar names gets the lower value.
    */
   public static final int Sticker_CollageLayout = 2131296274;
   public static final int accept = 2131296278;
   /**
    * action_bar is 2131296312, thirty-four above accept at 2131296278. The gap shows again that a
    * value cannot be predicted from the previous entry.
    */
   public static final int action_bar = 2131296312;
   public static final int action_bar_activity_content = 2131296313;
   public static final int action_bar_container = 2131296314;
   public static final int action_bar_root = 2131296315;
   public static final int action_bar_spinner = 2131296316;
   public static final int action_bar_subtitle = 2131296317;
   public static final int action_bar_title = 2131296318;
   public static final int action_container = 2131296319;
   public static final int action_context_bar = 2131296320;
   public static final int action_divider = 2131296321;
   public static final int action_image = 2131296322;
   public static final int action_menu_divider = 2131296323;
   public static final int action_menu_presenter = 2131296324;
   public static final int action_mode_bar = 2131296325;
   public static final int action_mode_bar_stub = 2131296326;
   public static final int action_mode_close_button = 2131296327;
   public static final int action_text = 2131296328;
   public static final int actions = 2131296329;
   public static final int activity_chooser_view_content = 2131296331;
   /**
    * ad_banner (2131296342) is listed before adUnit (2131296340), yet it has the higher value. By
    * character code 'U' (85) sorts before '_' (95), so adUnit ranks lower. The textual order of
    * this listing is therefore not a reliable guide to numeric order.
    */
   public static final int ad_banner = 2131296342;
   public static final int adUnit = 2131296340;
   public static final int add = 2131296350;
   public static final int add_snap_btn = 2131296351;
   public static final int adjustAccept = 2131296352;
   public static final int adjustBack = 2131296353;
   public static final int adjustCancel = 2131296354;
   public static final int adjustModeBar = 2131296355;
   public static final int adjusts_layout = 2131296356;
   public static final int album_back = 2131296357;
   public static final int alertTitle = 2131296358;
   public static final int always = 2131296361;
   public static final int appName = 2131296364;
   /**
    * Any rename that changes where a name sorts may also change numbers elsewhere in the sequence.
    * Callers compiled against the old numbers keep using them until they are rebuilt, because the
    * values were copied into those callers at compile time.
    */
   public static final int async = 2131296366;
   public static final int backImg = 2131296371;
   public static final int back_container = 2131296372;
   public static final int background_bar = 2131296373;
   public static final int basic_bottom_line = 2131296376;
   public static final int basic_color = 2131296377;
   public static final int basic_color_layout = 2131296378;
   public static final int basic_shadow = 2131296379;
   public static final int basic_shadow_layout = 2131296380;
   public static final int basic_stoke = 2131296381;
   public static final int basic_stoke_layout = 2131296382;
   public static final int basic_top_line = 2131296383;
   public static final int beginning = 2131296385;
   public static final int bg_function_area = 2131296388;
   public static final int bg_layout = 2131296390;
   public static final int bg_list = 2131296391;
   public static final int bg_seekbar_layout = 2131296393;
   public static final int blocking = 2131296395;
   /**
    * blurSeekBar (2131296396) and blur_seek_bar (2131296397) are separate fields with separate
    * values, next to each other because 'S' (83) sorts before '_' (95). Using one where the other
    * was meant looks up a different identifier with no compile error, since both are plain ints.
    */
   public static final int blurSeekBar = 2131296396;
   public static final int blur_seek_bar = 2131296397;
   public static final int bottom = 2131296399;
   public static final int bottomImageLayout = 2131296400;
   public static final int bottom_bar = 2131296401;
   public static final int bottom_basic = 2131296402;
   public static final int bottom_bg_image = 2131296403;
   public static final int bottom_bubble = 2131296404;
   public static final int bottom_emoji = 2131296412;
   public static final int bottom_finish = 2131296413;
   public static final int bottom_key = 2131296414;
   public static final int bottom_scroll_view = 2131296416;
   public static final int bottom_typeface = 2131296419;
   public static final int bottombar = 2131296420;
   public static final int btBack = 2131296427;
   public static final int btCamera = 2131296428;
   public static final int btHome = 2131296429;
   public static final int btNext = 2131296430;
   public static final int btOK = 2131296431;
   public static final int btReset = 2131296432;
   public static final int btRight = 2131296433;
   public static final int btShare = 2131296434;
   public static final int bt_sel_buttons = 2131296435;
   public static final int bt_sf = 2131296436;
   public static final int bt_sf2 = 2131296437;
   /**
    * Because every initializer is a literal, these fields are constant expressions and can serve
    * as case labels in a switch over an identifier. btnCancel (2131296438) and btnOk (2131296439)
    * differ, so both can label cases in the same switch. Two labels with equal values would be
    * rejected by the compiler.
    */
   public static final int btnCancel = 2131296438;
   public static final int btnOk = 2131296439;
   public static final int btn_close = 2131296440;
   public static final int btn_color1_fl = 2131296441;
   public static final int btn_color1_img = 2131296442;
   public static final int btn_color2_fl = 2131296443;
   public static final int btn_color2_img = 2131296444;
   public static final int btn_color3_fl = 2131296445;
   public static final int btn_color3_img = 2131296446;
   public static final int btn_gradient_fl = 2131296451;
   public static final int btn_label_label = 2131296454;
   public static final int btn_label_love = 2131296455;
   public static final int btn_label_new_year = 2131296456;
   public static final int btn_mirror_1 = 2131296458;
   public static final int btn_mirror_2 = 2131296459;
   public static final int btn_mirror_3 = 2131296460;
   public static final int btn_mirror_ptotomirror = 2131296461;
   public static final int btn_origin_2 = 2131296462;
   public static final int btn_ratio_fl = 2131296464;
   public static final int btn_rotate_fl = 2131296465;
   public static final int btn_save_layout = 2131296466;
   public static final int btns_layout = 2131296468;
   public static final int buttonPanel = 2131296469;
   public static final int button_back = 2131296470;
   public static final int button_basic_Stroke = 2131296471;
   public static final int button_bottom_shadow = 2131296472;
   public static final int button_bottom_shadow_img = 2131296473;
   public static final int button_label_back = 2131296474;
   public static final int button_label_ok = 2131296475;
   public static final int button_left_bottom_shadow = 2131296476;
   public static final int button_left_bottom_shadow_img = 2131296477;
   public static final int button_left_top_shadow = 2131296478;
   public static final int button_left_top_shadow_img = 2131296479;
   public static final int button_right_bottom_shadow = 2131296480;
   public static final int button_right_bottom_shadow_img = 2131296481;
   public static final int button_right_top_shadow = 2131296482;
   public static final int button_right_top_shadow_img = 2131296483;
   public static final int button_top_shadow = 2131296484;
   public static final int button_top_shadow_img = 2131296485;
   public static final int button_underline_dashed = 2131296486;
   public static final int button_underline_double = 2131296487;
   public static final int button_underline_single = 2131296488;
   public static final int buttonsLayout = 2131296489;
   public static final int buttonsSplit = 2131296490;
   public static final int cancel = 2131296491;
   /**
    * checkBox1 (2131296504) and checkbox (2131296505) differ only in case and a trailing digit.
    * Java identifiers are case-sensitive, so they are two unrelated constants.
    */
   public static final int checkBox1 = 2131296504;
   public static final int checkbox = 2131296505;
   public static final int chronometer = 2131296512;
   public static final int collapseActionView = 2131296517;
   public static final int color1 = 2131296518;
   public static final int color1Image = 2131296519;
   public static final int color2 = 2131296520;
   public static final int color2Image = 2131296521;
   public static final int color_gallery_view = 2131296522;
   public static final int color_grid = 2131296523;
   public static final int color_option_grid = 2131296525;
   public static final int color_option_img = 2131296526;
   public static final int color_panel_view = 2131296527;
   public static final int color_picker_view = 2131296528;
   public static final int colors_layout = 2131296530;
   public static final int constant_layout = 2131296534;
   public static final int container = 2131296536;
   public static final int content = 2131296537;
   public static final int contentPanel = 2131296538;
   public static final int crop_bottom_bar = 2131296542;
   public static final int custom = 2131296543;
   public static final int customPanel = 2131296544;
   public static final int decor_content_parent = 2131296549;
   public static final int default_activity_button = 2131296550;
   public static final int delete_icon = 2131296551;
   public static final int disableHome = 2131296561;
   public static final int drag_snap_view = 2131296576;
   public static final int editText1 = 2131296581;
   public static final int edit_label_layout = 2131296584;
   public static final int edit_layout = 2131296585;
   public static final int edit_query = 2131296586;
   public static final int edit_tag_accept = 2131296587;
   public static final int edit_tag_back = 2131296588;
   public static final int edit_tag_layout = 2131296589;
   public static final int edit_tag_text = 2131296590;
   public static final int eidt_label_toor_layout = 2131296649;
   public static final int emojiGridView = 2131296650;
   public static final int emoji_list_layout = 2131296651;
   public static final int end = 2131296652;
   public static final int expand_activities_button = 2131296656;
   public static final int expanded_menu = 2131296657;
   public static final int f_camera = 2131296658;
   public static final int f_layout = 2131296660;
   public static final int f_layout1 = 2131296661;
   public static final int f_photo = 2131296662;
   public static final int f_tital = 2131296664;
   public static final int filletImg = 2131296674;
   public static final int filletTxt = 2131296675;
   public static final int filterList = 2131296676;
   public static final int filter_icon_image = 2131296679;
   public static final int filtered = 2131296682;
   public static final int fl_center = 2131296697;
   public static final int fl_main = 2131296698;
   public static final int fl_tital = 2131296699;
   public static final int flare_image = 2131296700;
   public static final int flare_view = 2131296701;
   public static final int font_download1 = 2131296704;
   public static final int font_download2 = 2131296705;
   public static final int font_list = 2131296706;
   public static final int font_name1 = 2131296707;
   public static final int font_name2 = 2131296708;
   public static final int forever = 2131296709;
   public static final int fr_1 = 2131296710;
   public static final int fr_2 = 2131296711;
   public static final int fr_3 = 2131296712;
   public static final int fr_5 = 2131296713;
   public static final int fr_6 = 2131296714;
   public static final int fragment_layout = 2131296715;
   public static final int frm_container = 2131296722;
   public static final int gallery = 2131296725;
   public static final int gallerybottom = 2131296726;
   public static final int gallerytop = 2131296727;
   public static final int gpu_image = 2131296732;
   public static final int gpu_img = 2131296733;
   public static final int gpuimageview = 2131296734;
   public static final int gradient = 2131296735;
   public static final int gradientContent = 2131296736;
   public static final int gradientImage = 2131296737;
   public static final int gradient_adjust_seekbar = 2131296738;
   public static final int gradient_adjust_view = 2131296739;
   public static final int gradient_adjust_view_fl = 2131296740;
   public static final int gradient_color_item_adjust = 2131296741;
   public static final int gradient_color_item_btns = 2131296742;
   public static final int gradient_color_item_colors = 2131296743;
   public static final int gradient_color_item_img = 2131296744;
   public static final int gradient_color_item_text = 2131296745;
   public static final int gradient_colors_view = 2131296746;
   /**
    * gridView (2131296749) and grid_view (2131296750) are distinct constants. The underscore form
    * follows immediately because 'V' (86) sorts before '_' (95).
    */
   public static final int gridView = 2131296749;
   public static final int grid_view = 2131296750;
   public static final int group_divider = 2131296751;
   public static final int group_grid = 2131296752;
   public static final int group_horizontalListView = 2131296753;
   public static final int hListView = 2131296755;
   public static final int hex_val = 2131296756;
   public static final int home = 2131296761;
   public static final int homeAsUp = 2131296762;
   public static final int horizontalListView1 = 2131296768;
   public static final int horizontalListView1_container = 2131296769;
   public static final int horizontalListView2 = 2131296770;
   public static final int horizontalListView22 = 2131296771;
   public static final int hrzFrame = 2131296775;
   public static final int hrzListView = 2131296777;
   public static final int hrz_light_leak = 2131296779;
   public static final int hrz_overlay = 2131296780;
   public static final int icon = 2131296791;
   public static final int icon_group = 2131296794;
   public static final int ifRoom = 2131296795;
   /**
    * image (2131296798) is a separate constant from ImageLayout (2131296266), imageLayout
    * (2131296803) and imagelayout (2131296835). Those last three differ only in letter case, so
    * each spelling must match exactly the identifier the caller needs.
    */
   public static final int image = 2131296798;
   public static final int imageBackGround = 2131296799;
   public static final int imageClose = 2131296800;
   public static final int imageDownload = 2131296801;
   public static final int imageIcon = 2131296802;
   public static final int imageLayout = 2131296803;
   public static final int imageLike = 2131296804;
   public static final int imageLogo = 2131296805;
   public static final int imageLogoBlur = 2131296806;
   public static final int imageNew = 2131296807;
   public static final int imageOverrideSelect = 2131296808;
   /**
    * imageView1 through imageView8 take the consecutive values 2131296809 to 2131296816, so within
    * this run imageView1 + 7 equals imageView8. The pattern is local to this block, and image_ad
    * right after it is 2131296817 only because '_' sorts after 'V'.
    */
   public static final int imageView1 = 2131296809;
   public static final int imageView2 = 2131296810;
   public static final int imageView3 = 2131296811;
   public static final int imageView4 = 2131296812;
   public static final int imageView5 = 2131296813;
   public static final int imageView6 = 2131296814;
   public static final int imageView7 = 2131296815;
   public static final int imageView8 = 2131296816;
   public static final int image_ad = 2131296817;
   public static final int image_basic = 2131296819;
   public static final int image_bg_image = 2131296820;
   public static final int image_bubble = 2131296821;
   public static final int image_emoji = 2131296823;
   public static final int image_finish = 2131296824;
   public static final int image_key = 2131296826;
   public static final int image_label_back = 2131296827;
   public static final int image_label_ok = 2131296828;
   public static final int image_main = 2131296829;
   public static final int image_typeface = 2131296832;
   public static final int imagebgGridView = 2131296833;
   public static final int imagebg_list_layout = 2131296834;
   /**
    * imagelayout (2131296835) lies above imagebgGridView and imagebg_list_layout (2131296833 and
    * 2131296834) because 'l' (108) sorts after 'b' (98). That same case-sensitive ordering puts
    * imageLayout 32 values lower at 2131296803.
    */
   public static final int imagelayout = 2131296835;
   public static final int img = 2131296836;
   public static final int imgBack = 2131296837;
   public static final int imgItemSelect = 2131296838;
   public static final int imgMainlayout = 2131296839;
   public static final int imgSelectView = 2131296840;
   public static final int imgTitle = 2131296841;
   public static final int imgView = 2131296842;
   /**
    * img_1 to img_3 are 2131296843 to 2131296845, but the next field, img_ad, is 2131296856, a
    * jump of eleven. Arithmetic across a numbered run does not carry past its last member.
    */
   public static final int img_1 = 2131296843;
   public static final int img_2 = 2131296844;
   public static final int img_3 = 2131296845;
   public static final int img_ad = 2131296856;
   public static final int img_bg = 2131296859;
   public static final int img_camera = 2131296862;
   public static final int img_collage_warn = 2131296864;
   public static final int img_display = 2131296865;
   public static final int img_facebook = 2131296869;
   public static final int img_facial = 2131296870;
   public static final int img_fg = 2131296871;
   public static final int img_follow = 2131296876;
   public static final int img_gallery = 2131296878;
   public static final int img_gift = 2131296879;
   public static final int img_gift_warn = 2131296880;
   public static final int img_icon = 2131296882;
   public static final int img_imoji_1 = 2131296883;
   public static final int img_imoji_2 = 2131296884;
   public static final int img_imoji_3 = 2131296885;
   public static final int img_imoji_4 = 2131296886;
   public static final int img_imoji_5 = 2131296887;
   public static final int img_imoji_6 = 2131296888;
   public static final int img_instagram = 2131296890;
   public static final int img_item = 2131296891;
   public static final int img_main = 2131296902;
   public static final int img_more = 2131296904;
   public static final int img_overlay_5 = 2131296906;
   public static final int img_overlay_6 = 2131296907;
   public static final int img_photoselector_common_bottom_bg = 2131296908;
   public static final int img_photoselector_common_top_bg = 2131296909;
   public static final int img_pic = 2131296910;
   public static final int img_pointer = 2131296911;
   public static final int img_qq = 2131296912;
   public static final int img_qqzone = 2131296913;
   public static final int img_rec_start_page = 2131296916;
   public static final int img_save_ic = 2131296919;
   public static final int img_save_progress = 2131296920;
   public static final int img_save_text = 2131296921;
   public static final int img_select = 2131296923;
   public static final int img_settings = 2131296924;
   public static final int img_src = 2131296928;
   public static final int img_sticker_item = 2131296930;
   public static final int img_sticker_lock = 2131296931;
   public static final int img_sticker_new = 2131296932;
   public static final int img_text = 2131296933;
   public static final int img_text_basic_color = 2131296934;
   public static final int img_text_basic_shadow = 2131296935;
   public static final int img_text_basic_stoke = 2131296936;
   public static final int img_text_container = 2131296937;
   public static final int img_text_image_bg = 2131296938;
   public static final int img_tmp = 2131296939;
   public static final int img_twitter = 2131296941;
   public static final int img_weibo = 2131296942;
   public static final int img_whitebg = 2131296943;
   public static final int imgshot = 2131296947;
   public static final int imgvwlayout = 2131296948;
   public static final int indicator = 2131296949;
   public static final int info = 2131296950;
   public static final int insta_text_view = 2131296952;
   public static final int install_btn = 2131296953;
   public static final int italic = 2131296955;
   /**
    * item_grid is 2131296963 and item_icon is 2131296965, and the item_ group keeps widening gaps
    * up to item_text at 2131296984. Only the exact field name yields the right value.
    */
   public static final int item_grid = 2131296963;
   public static final int item_icon = 2131296965;
   public static final int item_image = 2131296967;
   public static final int item_layout = 2131296968;
   public static final int item_name = 2131296973;
   public static final int item_text = 2131296984;
   public static final int label_bottom_bar_fl = 2131296990;
   public static final int label_fixed_view = 2131296991;
   public static final int label_ic_1 = 2131296992;
   public static final int label_ic_2 = 2131296993;
   public static final int label_ic_3 = 2131296994;
   public static final int label_ic_4 = 2131296995;
   public static final int label_ic_5 = 2131296996;
   public static final int label_ic_6 = 2131296997;
   public static final int label_ic_7 = 2131296998;
   public static final int label_view_pager = 2131296999;
   public static final int layout_ad = 2131297004;
   public static final int layout_base = 2131297005;
   public static final int layout_bg = 2131297006;
   public static final int layout_bottom = 2131297007;
   public static final int layout_close = 2131297008;
   public static final int layout_download = 2131297011;
   public static final int layout_imgad = 2131297015;
   public static final int layout_mask = 2131297016;
   public static final int layout_ok = 2131297017;
   public static final int layout_pager = 2131297018;
   public static final int layout_selection = 2131297019;
   public static final int layout_trans = 2131297022;
   public static final int left = 2131297023;
   public static final int left_rightImg = 2131297024;
   public static final int leftbutton = 2131297025;
   public static final int leftbuttonImage = 2131297026;
   public static final int leftbuttonText = 2131297027;
   public static final int light_leak_back = 2131297034;
   public static final int line1 = 2131297035;
   public static final int line3 = 2131297036;
   public static final int linearLayout1 = 2131297039;
   public static final int linear_layout = 2131297042;
   public static final int listMode = 2131297043;
   public static final int listView1 = 2131297044;
   public static final int list_item = 2131297045;
   public static final int list_item_image = 2131297046;
   public static final int list_item_select_img = 2131297047;
   public static final int list_layout = 2131297048;
   public static final int list_leak_item_btns = 2131297049;
   public static final int list_leak_item_img = 2131297050;
   public static final int list_leak_item_mirror = 2131297051;
   public static final int list_leak_item_rotare = 2131297052;
   public static final int list_leak_item_text = 2131297053;
   public static final int lyLeftBtn = 2131297058;
   public static final int lyLeftView = 2131297059;
   public static final int ly_bg = 2131297065;
   public static final int ly_blur_seekbar = 2131297067;
   public static final int ly_bottom = 2131297068;
   public static final int ly_bottom_line = 2131297069;
   public static final int ly_cancel = 2131297070;
   public static final int ly_china = 2131297072;
   public static final int ly_container = 2131297075;
   public static final int ly_corner = 2131297076;
   public static final int ly_download = 2131297078;
   public static final int ly_foreign = 2131297083;
   public static final int ly_gridview_container = 2131297084;
   public static final int ly_group = 2131297085;
   public static final int ly_group_container = 2131297086;
   public static final int ly_horizonScrollView = 2131297090;
   public static final int ly_image = 2131297091;
   public static final int ly_imgae_area = 2131297092;
   public static final int ly_instagram = 2131297093;
   public static final int ly_item = 2131297094;
   public static final int ly_item_view = 2131297095;
   public static final int ly_line = 2131297097;
   public static final int ly_main = 2131297098;
   public static final int ly_more = 2131297100;
   public static final int ly_qq = 2131297103;
   public static final int ly_qzone = 2131297104;
   public static final int ly_recommend = 2131297106;
   public static final int ly_removeall = 2131297107;
   public static final int ly_selected_cover = 2131297114;
   public static final int ly_shadow = 2131297115;
   public static final int ly_sub_blur = 2131297118;
   public static final int ly_sub_container = 2131297119;
   public static final int ly_tool_bar = 2131297122;
   public static final int ly_top = 2131297123;
   public static final int ly_top_layout = 2131297124;
   public static final int ly_top_line = 2131297125;
   public static final int ly_tx_remove_all = 2131297126;
   public static final int ly_vShot = 2131297127;
   public static final int ly_weibo = 2131297128;
   public static final int main_view_layout = 2131297139;
   public static final int mainview = 2131297140;
   public static final int marker1_fl = 2131297141;
   public static final int marker2_fl = 2131297142;
   public static final int marker3_fl = 2131297143;
   public static final int marker_layout = 2131297144;
   public static final int mask_layout = 2131297145;
   public static final int menu_settings = 2131297147;
   public static final int message = 2131297148;
   public static final int middle = 2131297149;
   public static final int middlelayout = 2131297150;
   public static final int mirror_bottom_bar = 2131297152;
   public static final int more = 2131297159;
   public static final int move_img_view = 2131297161;
   public static final int multiply = 2131297183;
   public static final int my_bottom = 2131297184;
   public static final int my_top = 2131297185;
   /**
    * The seven fields nativeAdBody through nativeAdTitle, plus nativeView, take the eight
    * consecutive values 2131297187 to 2131297194. native_cta then jumps to 2131297203, because
    * names with '_' after "native" sort after every "nativeA…" and "nativeV…" name.
    */
   public static final int nativeAdBody = 2131297187;
   public static final int nativeAdCallToAction = 2131297188;
   public static final int nativeAdIcon = 2131297189;
   public static final int nativeAdImage = 2131297190;
   public static final int nativeAdSocialContext = 2131297191;
   public static final int nativeAdStarRating = 2131297192;
   public static final int nativeAdTitle = 2131297193;
   public static final int nativeView = 2131297194;
   public static final int native_cta = 2131297203;
   public static final int native_icon_image = 2131297204;
   public static final int native_main_image = 2131297206;
   public static final int native_outer_view = 2131297207;
   public static final int native_text = 2131297208;
   public static final int native_title = 2131297209;
   public static final int never = 2131297211;
   public static final int new_color_panel = 2131297212;
   public static final int none = 2131297214;
   public static final int normal = 2131297215;
   public static final int notification_background = 2131297216;
   public static final int notification_main_column = 2131297217;
   public static final int notification_main_column_container = 2131297218;
   public static final int old_color_panel = 2131297220;
   public static final int operationBar = 2131297222;
   public static final int overlayAccept = 2131297225;
   public static final int overlayBack = 2131297226;
   public static final int pager = 2131297228;
   public static final int parentPanel = 2131297232;
   public static final int photoChooseBarView1 = 2131297241;
   public static final int photoChooseScrollView1 = 2131297242;
   public static final int piccontainer = 2131297243;
   public static final int pointer = 2131297245;
   public static final int progressBar = 2131297251;
   public static final int progressBar1 = 2131297252;
   public static final int progressBar2 = 2131297253;
   public static final int progress_circular = 2131297254;
   public static final int progress_horizontal = 2131297255;
   public static final int psts_tab_title = 2131297256;
   public static final int radio = 2131297257;
   public static final int rateContent = 2131297258;
   public static final int ratioImg = 2131297277;
   public static final int ratioTxt = 2131297278;
   public static final int recView_root = 2131297279;
   public static final int rec_view = 2131297280;
   public static final int recommendAppView = 2131297281;
   public static final int recommendListView = 2131297282;
   public static final int right = 2131297285;
   public static final int right90Img = 2131297286;
   public static final int right_icon = 2131297287;
   public static final int right_side = 2131297288;
   public static final int rightbutton = 2131297289;
   public static final int rightbuttonImage = 2131297290;
   public static final int rightbuttonText = 2131297291;
   public static final int rl_rec_content = 2131297314;
   public static final int rl_reposition = 2131297315;
   public static final int rl_root = 2131297318;
   public static final int rl_skip = 2131297319;
   public static final int root = 2131297324;
   public static final int rootLayout = 2131297325;
   public static final int root_rec_startpage = 2131297327;
   public static final int screen = 2131297337;
   public static final int scrollIndicatorDown = 2131297339;
   public static final int scrollIndicatorUp = 2131297340;
   /**
    * scrollView (2131297341) and scrollview (2131297343) are distinct constants two apart.
    * Choosing the wrong case silently yields a different number.
    */
   public static final int scrollView = 2131297341;
   public static final int scrollview = 2131297343;
   public static final int search_badge = 2131297344;
   public static final int search_bar = 2131297345;
   public static final int search_button = 2131297346;
   public static final int search_close_btn = 2131297347;
   public static final int search_edit_frame = 2131297348;
   public static final int search_go_btn = 2131297349;
   public static final int search_mag_icon = 2131297350;
   public static final int search_plate = 2131297351;
   public static final int search_src_text = 2131297352;
   public static final int search_voice_btn = 2131297353;
   public static final int seekBar1 = 2131297354;
   public static final int seekBarAdjust = 2131297355;
   public static final int seekBarBlur = 2131297356;
   public static final int seekBarOverlay = 2131297357;
   public static final int seekBarTrans = 2131297358;
   public static final int seekbar_bg_transparency = 2131297362;
   public static final int seekbar_text_horizontal_offset = 2131297364;
   public static final int seekbar_text_vertical_offset = 2131297365;
   public static final int selectDoc = 2131297367;
   public static final int selectDoc_container = 2131297368;
   public static final int select_bg_img = 2131297369;
   public static final int select_change_btn = 2131297370;
   public static final int select_change_img = 2131297371;
   public static final int select_dialog_listview = 2131297372;
   public static final int select_style_btn = 2131297374;
   public static final int select_style_img = 2131297375;
   public static final int shadowImg = 2131297381;
   public static final int shadowTxt = 2131297382;
   public static final int shadow_align_centre = 2131297383;
   public static final int shadow_align_centre_img = 2131297384;
   public static final int shadow_align_left = 2131297385;
   public static final int shadow_align_left_img = 2131297386;
   public static final int shadow_align_right = 2131297387;
   public static final int shadow_align_right_img = 2131297388;
   public static final int shareapplayout = 2131297389;
   public static final int shareapplayout1 = 2131297390;
   public static final int sharelayout = 2131297391;
   public static final int shortcut = 2131297392;
   public static final int showCustom = 2131297393;
   public static final int showHome = 2131297394;
   public static final int showTitle = 2131297395;
   public static final int show_text_view = 2131297396;
   public static final int showimage = 2131297397;
   public static final int showimagelayout = 2131297398;
   public static final int single_select_tools_bar = 2131297400;
   public static final int single_selector_camera = 2131297401;
   public static final int single_selector_gallery = 2131297402;
   public static final int size = 2131297403;
   public static final int snap_show_img = 2131297412;
   public static final int snap_view = 2131297413;
   public static final int spacer = 2131297416;
   public static final int spacingImg = 2131297417;
   public static final int spacingTxt = 2131297418;
   public static final int spinnerImageView = 2131297419;
   public static final int splitLayout = 2131297422;
   public static final int split_action_bar = 2131297423;
   public static final int splite_line = 2131297424;
   public static final int square_ok = 2131297429;
   public static final int square_toolbar = 2131297430;
   public static final int squareview = 2131297434;
   public static final int src_atop = 2131297435;
   public static final int src_in = 2131297436;
   public static final int src_over = 2131297437;
   public static final int start = 2131297444;
   public static final int stickerBackImg = 2131297449;
   public static final int sticker_canvas_view = 2131297451;
   public static final int sticker_gridView = 2131297452;
   public static final int sticker_group_list = 2131297453;
   public static final int sticker_img_icon = 2131297454;
   public static final int sticker_item_image = 2131297455;
   public static final int sticker_item_layout = 2131297456;
   public static final int sticker_item_text = 2131297457;
   public static final int sticker_top_label = 2131297458;
   public static final int stoke_color_gallery_view = 2131297460;
   public static final int submenuarrow = 2131297463;
   public static final int submit_area = 2131297464;
   public static final int tabMode = 2131297465;
   public static final int tabs = 2131297468;
   /**
    * The tag_ fields run 2131297473, 2131297474, then 2131297476 to 2131297479. Like the rest of
    * the class they are plain ints, so nothing checks that a caller uses them only where such an
    * identifier is expected.
    */
   public static final int tag_draw_view_cache = 2131297473;
   public static final int tag_image_view = 2131297474;
   public static final int tag_transition_group = 2131297476;
   public static final int tag_unhandled_key_event_manager = 2131297477;
   public static final int tag_unhandled_key_listeners = 2131297478;
   public static final int tag_view = 2131297479;
   public static final int templateList = 2131297480;
   public static final int template_mirror_layout = 2131297481;
   public static final int text = 2131297486;
   public static final int text2 = 2131297487;
   public static final int textSpacerNoButtons = 2131297489;
   public static final int textSpacerNoTitle = 2131297490;
   /**
    * Names compare character by character, not by numeric suffix. So textView18 (2131297496) sorts
    * between textView1 (2131297493) and textView2 (2131297497), and textView81 (2131297504) comes
    * right after textView8 (2131297503).
    */
   public static final int textView1 = 2131297493;
   public static final int textView18 = 2131297496;
   public static final int textView2 = 2131297497;
   public static final int textView3 = 2131297498;
   public static final int textView4 = 2131297499;
   public static final int textView5 = 2131297500;
   public static final int textView6 = 2131297501;
   public static final int textView7 = 2131297502;
   public static final int textView8 = 2131297503;
   public static final int textView81 = 2131297504;
   public static final int text_basic_layout = 2131297506;
   public static final int text_bg_iamge = 2131297507;
   public static final int text_emoji_iamge = 2131297508;
   public static final int text_hex_wrapper = 2131297509;
   public static final int text_select = 2131297513;
   public static final int text_surface_view = 2131297514;
   public static final int textlayout = 2131297521;
   public static final int time = 2131297522;
   public static final int tips = 2131297523;
   public static final int tipsLayout = 2131297524;
   public static final int title = 2131297525;
   public static final int titleDividerNoCustom = 2131297526;
   public static final int title_template = 2131297527;
   public static final int toolbar = 2131297530;
   public static final int toolbarbg = 2131297531;
   public static final int top = 2131297532;
   public static final int topPanel = 2131297533;
   /**
    * top_Bar (2131297534) and top_bar (2131297535) differ only in the case of one letter, with 'B'
    * (66) before 'b' (98). topbar at 2131297544 is a third, separate constant.
    */
   public static final int top_Bar = 2131297534;
   public static final int top_bar = 2131297535;
   public static final int top_bottomImg = 2131297536;
   public static final int top_home = 2131297537;
   public static final int top_layout = 2131297538;
   public static final int top_name_image = 2131297539;
   public static final int top_rec = 2131297540;
   public static final int top_relative_temp = 2131297541;
   public static final int top_title_id = 2131297542;
   public static final int top_view_layout = 2131297543;
   public static final int topbar = 2131297544;
   public static final int touchimglayout = 2131297547;
   public static final int trans_bar = 2131297548;
   public static final int transbar = 2131297549;
   public static final int triangle = 2131297557;
   public static final int tx_line = 2131297562;
   public static final int tx_loading = 2131297563;
   public static final int tx_middle = 2131297564;
   public static final int tx_middle_all = 2131297565;
   public static final int tx_my_text = 2131297566;
   public static final int tx_ok_text = 2131297567;
   public static final int tx_remove_all = 2131297570;
   public static final int tx_square = 2131297572;
   public static final int tx_title = 2131297573;
   public static final int txtBack_id = 2131297574;
   public static final int txtSaveSuccess = 2131297575;
   public static final int txt_Desc = 2131297576;
   public static final int txt_install = 2131297586;
   public static final int txt_select_number = 2131297591;
   /**
    * The thirty fields from here down to the one just before underline share one prefix. They take
    * the thirty consecutive values 2131297597 through 2131297626 with no gaps, unlike most other
    * prefix groups in this class.
    */
   public static final int umeng_common_icon_view = 2131297597;
   public static final int umeng_common_notification = 2131297598;
   public static final int umeng_common_notification_controller = 2131297599;
   public static final int umeng_common_progress_bar = 2131297600;
   public static final int umeng_common_progress_text = 2131297601;
   public static final int umeng_common_rich_notification_cancel = 2131297602;
   public static final int umeng_common_rich_notification_continue = 2131297603;
   public static final int umeng_common_title = 2131297604;
   public static final int umeng_fb_back = 2131297605;
   public static final int umeng_fb_contact_header = 2131297606;
   public static final int umeng_fb_contact_info = 2131297607;
   public static final int umeng_fb_contact_update_at = 2131297608;
   public static final int umeng_fb_conversation_contact_entry = 2131297609;
   public static final int umeng_fb_conversation_header = 2131297610;
   public static final int umeng_fb_conversation_list_wrapper = 2131297611;
   public static final int umeng_fb_conversation_umeng_logo = 2131297612;
   public static final int umeng_fb_list_reply_header = 2131297613;
   public static final int umeng_fb_reply_content = 2131297614;
   public static final int umeng_fb_reply_content_wrapper = 2131297615;
   public static final int umeng_fb_reply_date = 2131297616;
   public static final int umeng_fb_reply_list = 2131297617;
   public static final int umeng_fb_save = 2131297618;
   public static final int umeng_fb_send = 2131297619;
   public static final int umeng_update_content = 2131297620;
   public static final int umeng_update_id_cancel = 2131297621;
   public static final int umeng_update_id_check = 2131297622;
   public static final int umeng_update_id_close = 2131297623;
   public static final int umeng_update_id_ignore = 2131297624;
   public static final int umeng_update_id_ok = 2131297625;
   public static final int umeng_update_wifi_indicator = 2131297626;
   /**
    * underline is 2131297628, two above the last of the preceding prefixed run at 2131297626. Even
    * the end of a contiguous block says nothing about the next value.
    */
   public static final int underline = 2131297628;
   public static final int uniform = 2131297629;
   public static final int up = 2131297631;
   public static final int useLogo = 2131297632;
   public static final int vBack = 2131297633;
   public static final int vChooseStickerBack = 2131297634;
   public static final int vMore = 2131297635;
   public static final int vReset = 2131297636;
   public static final int vSel_shape = 2131297638;
   public static final int vSel_trans = 2131297639;
   public static final int vShape = 2131297640;
   public static final int vShare = 2131297641;
   public static final int vShot = 2131297642;
   public static final int vTopBack = 2131297643;
   public static final int vTrans = 2131297645;
   public static final int v_edit = 2131297646;
   public static final int v_fillet = 2131297647;
   public static final int v_left_right = 2131297648;
   public static final int v_ratio = 2131297649;
   public static final int v_right90 = 2131297650;
   public static final int v_seekbar = 2131297651;
   public static final int v_shadow = 2131297652;
   public static final int v_spacing = 2131297653;
   public static final int v_top_bottom = 2131297655;
   public static final int view1 = 2131297656;
   public static final int view2 = 2131297657;
   public static final int view_pager = 2131297663;
   public static final int withText = 2131297667;
   /**
    * This is the highest value here. Integer.MAX_VALUE minus 2131297670 leaves 16185977, so every
    * constant fits in an int as a positive number. Code that compares or sorts these values sees
    * no sign or overflow surprises.
    */
   public static final int wrap_content = 2131297670;

   /**
    * The private constructor means no instance can be created from outside the class. The class
    * holds only static constants, so an instance would carry no data.
    */
   private R$id() {}
}
