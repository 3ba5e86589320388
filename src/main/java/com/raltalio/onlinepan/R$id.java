/*
 * Holds one public static final int per view identifier name, each a distinct value that the rest
 * of the program passes where an id is needed, for example to findViewById, or compares against in
 * a switch on a view's id. The class has no methods and no mutable state, so nothing depends on
 * call order. Values rise by exactly one from each constant to the next, from 0x7f0a0000 for the
 * first name to 0x7f0a0682 for the last. That gives 1667 constants with no value repeated.
 */
package com.raltalio.onlinepan;

/**
 * Carries only static constants, so it is read as R$id.someName and never needs an instance; the
 * implicit public constructor would produce an object with no state. The dollar sign is a legal
 * Java identifier character, so callers spell the class exactly as written here.
 */
public final class R$id {
	/**
	 * First and smallest value, the base of the sequence. Each later constant is this base plus
	 * its position, counting from zero here: Address is base plus 1, 0x7f0a0001. zipcodecsfoth is
	 * base plus 0x682, which is 1666. Because every field is a static final int initialised with a
	 * literal, it is a compile-time constant. Java copies such values into each class that uses
	 * them, so changing a value here needs every user recompiled, or those users keep the old
	 * number.
	 */
	public final static int ALT = 0x7f0a0000;
	/**
	 * Address, 0x7f0a0001, and the lowercase address further on, 0x7f0a0074, are separate
	 * constants, because Java identifiers are case-sensitive. Picking the wrong spelling compiles
	 * without error but refers to a different id.
	 */
	public final static int Address = 0x7f0a0001;
	/**
	 * Address1 comes right after Address because the longer name shares the whole shorter name as
	 * its prefix. The pair is one apart, 0x7f0a0001 and 0x7f0a0002.
	 */
	public final static int Address1 = 0x7f0a0002;
	public final static int App = 0x7f0a0003;
	public final static int BOTTOM_END = 0x7f0a0004;
	public final static int BOTTOM_START = 0x7f0a0005;
	public final static int CTRL = 0x7f0a0006;
	/**
	 * Email, 0x7f0a0007, differs from the lowercase email, 0x7f0a01fc, by 0x1f5, which is 501
	 * positions. The two are unrelated ids despite the shared spelling.
	 */
	public final static int Email = 0x7f0a0007;
	public final static int Email1 = 0x7f0a0008;
	public final static int FUNCTION = 0x7f0a0009;
	public final static int Gender = 0x7f0a000a;
	public final static int META = 0x7f0a000b;
	public final static int NO_DEBUG = 0x7f0a000c;
	/**
	 * Name, 0x7f0a000d, has no lowercase twin with the same letters. The nearest lowercase
	 * spelling, name1, is 0x7f0a039e, so code must not assume one can stand in for the other.
	 */
	public final static int Name = 0x7f0a000d;
	public final static int Name1 = 0x7f0a000e;
	public final static int PCCCode = 0x7f0a000f;
	public final static int PCCCode1 = 0x7f0a0010;
	public final static int Phone = 0x7f0a0011;
	public final static int Phone1 = 0x7f0a0012;
	/**
	 * Profession, 0x7f0a0013, and profession, 0x7f0a0425, are distinct values. A lookup with
	 * either name finds only the view carrying that exact id.
	 */
	public final static int Profession = 0x7f0a0013;
	/**
	 * RaAddressProof, 0x7f0a0014, and RaAddressproof on the next line, 0x7f0a0015, differ only in
	 * the case of one letter. They are two ids one apart, and each can be a separate case label in
	 * one switch, since their values never clash.
	 */
	public final static int RaAddressProof = 0x7f0a0014;
	public final static int RaAddressproof = 0x7f0a0015;
	/**
	 * RaIdProof, 0x7f0a0016, and RaIdproof, 0x7f0a0017, form another pair that differs only by
	 * case. Uppercase P has character code 80 and lowercase p has 112, so the uppercase spelling
	 * takes the lower value.
	 */
	public final static int RaIdProof = 0x7f0a0016;
	public final static int RaIdproof = 0x7f0a0017;
	public final static int Rb1 = 0x7f0a0018;
	public final static int SHIFT = 0x7f0a0019;
	public final static int SHOW_ALL = 0x7f0a001a;
	public final static int SHOW_PATH = 0x7f0a001b;
	public final static int SHOW_PROGRESS = 0x7f0a001c;
	public final static int SYM = 0x7f0a001d;
	public final static int ScrlView = 0x7f0a001e;
	public final static int ScrlViewdd = 0x7f0a001f;
	public final static int ScrlVieww = 0x7f0a0020;
	public final static int ScrlViewww = 0x7f0a0021;
	public final static int ScrllView = 0x7f0a0022;
	public final static int StUnionTerritory = 0x7f0a0023;
	public final static int StUnionTerritory2 = 0x7f0a0024;
	public final static int StUnionTerritory_csf = 0x7f0a0025;
	public final static int StUnionTerritory_csfoth = 0x7f0a0026;
	public final static int StUnionTerritory_income = 0x7f0a0027;
	public final static int TOP_END = 0x7f0a0028;
	public final static int TOP_START = 0x7f0a0029;
	public final static int Tstate = 0x7f0a002a;
	/**
	 * Tstatechild, 0x7f0a002b, is the last name that starts with an uppercase letter. The next
	 * name, aadhaar_label, takes 0x7f0a002c. This matches character-code order, where T is 84 and
	 * a is 97, so every name in this stretch that starts with a capital sits below the lowercase
	 * ones.
	 */
	public final static int Tstatechild = 0x7f0a002b;
	public final static int aadhaar_label = 0x7f0a002c;
	public final static int aadhaar_tr = 0x7f0a002d;
	public final static int aadharid1 = 0x7f0a002e;
	public final static int aadharid2 = 0x7f0a002f;
	public final static int aadharid3 = 0x7f0a0030;
	public final static int aadharno = 0x7f0a0031;
	public final static int accelerate = 0x7f0a0032;
	public final static int accessibility_action_clickable_span = 0x7f0a0033;
	public final static int accessibility_custom_action_0 = 0x7f0a0034;
	public final static int accessibility_custom_action_1 = 0x7f0a0035;
	/**
	 * accessibility_custom_action_10 is 0x7f0a0036, directly after _1 at 0x7f0a0035, while _2 is
	 * only reached at 0x7f0a0040. The names are ordered character by character, not by their
	 * numeric suffix, so a suffix cannot be computed from a value by subtracting the value for _0,
	 * 0x7f0a0034.
	 */
	public final static int accessibility_custom_action_10 = 0x7f0a0036;
	public final static int accessibility_custom_action_11 = 0x7f0a0037;
	public final static int accessibility_custom_action_12 = 0x7f0a0038;
	public final static int accessibility_custom_action_13 = 0x7f0a0039;
	public final static int accessibility_custom_action_14 = 0x7f0a003a;
	public final static int accessibility_custom_action_15 = 0x7f0a003b;
	public final static int accessibility_custom_action_16 = 0x7f0a003c;
	public final static int accessibility_custom_action_17 = 0x7f0a003d;
	public final static int accessibility_custom_action_18 = 0x7f0a003e;
	public final static int accessibility_custom_action_19 = 0x7f0a003f;
	public final static int accessibility_custom_action_2 = 0x7f0a0040;
	/**
	 * accessibility_custom_action_20 is 0x7f0a0041, one after _2 at 0x7f0a0040, for the same
	 * character-by-character reason. Loops that walk these ids must list the constants by name
	 * rather than add an offset to the _0 value.
	 */
	public final static int accessibility_custom_action_20 = 0x7f0a0041;
	public final static int accessibility_custom_action_21 = 0x7f0a0042;
	public final static int accessibility_custom_action_22 = 0x7f0a0043;
	public final static int accessibility_custom_action_23 = 0x7f0a0044;
	public final static int accessibility_custom_action_24 = 0x7f0a0045;
	public final static int accessibility_custom_action_25 = 0x7f0a0046;
	public final static int accessibility_custom_action_26 = 0x7f0a0047;
	public final static int accessibility_custom_action_27 = 0x7f0a0048;
	public final static int accessibility_custom_action_28 = 0x7f0a0049;
	public final static int accessibility_custom_action_29 = 0x7f0a004a;
	public final static int accessibility_custom_action_3 = 0x7f0a004b;
	public final static int accessibility_custom_action_30 = 0x7f0a004c;
	public final static int accessibility_custom_action_31 = 0x7f0a004d;
	public final static int accessibility_custom_action_4 = 0x7f0a004e;
	public final static int accessibility_custom_action_5 = 0x7f0a004f;
	public final static int accessibility_custom_action_6 = 0x7f0a0050;
	public final static int accessibility_custom_action_7 = 0x7f0a0051;
	public final static int accessibility_custom_action_8 = 0x7f0a0052;
	public final static int accessibility_custom_action_9 = 0x7f0a0053;
	public final static int ack_error_tv = 0x7f0a0054;
	public final static int action0 = 0x7f0a0055;
	public final static int action_bar = 0x7f0a0056;
	public final static int action_bar_activity_content = 0x7f0a0057;
	public final static int action_bar_container = 0x7f0a0058;
	public final static int action_bar_root = 0x7f0a0059;
	public final static int action_bar_spinner = 0x7f0a005a;
	public final static int action_bar_subtitle = 0x7f0a005b;
	public final static int action_bar_title = 0x7f0a005c;
	public final static int action_container = 0x7f0a005d;
	public final static int action_context_bar = 0x7f0a005e;
	public final static int action_divider = 0x7f0a005f;
	public final static int action_exit = 0x7f0a0060;
	public final static int action_image = 0x7f0a0061;
	public final static int action_menu_divider = 0x7f0a0062;
	public final static int action_menu_presenter = 0x7f0a0063;
	public final static int action_mode_bar = 0x7f0a0064;
	public final static int action_mode_bar_stub = 0x7f0a0065;
	public final static int action_mode_close_button = 0x7f0a0066;
	public final static int action_next = 0x7f0a0067;
	public final static int action_settings = 0x7f0a0068;
	public final static int action_text = 0x7f0a0069;
	public final static int actions = 0x7f0a006a;
	public final static int activity_chooser_view_content = 0x7f0a006b;
	public final static int adb = 0x7f0a006c;
	public final static int adbcsf = 0x7f0a006d;
	public final static int add = 0x7f0a006e;
	public final static int addProof21 = 0x7f0a006f;
	public final static int addProof21_csf = 0x7f0a0070;
	public final static int addProof22 = 0x7f0a0071;
	public final static int addProof22_csf = 0x7f0a0072;
	public final static int adddynamicview = 0x7f0a0073;
	public final static int address = 0x7f0a0074;
	public final static int addressForCommu = 0x7f0a0075;
	/**
	 * addressProof, 0x7f0a0076, and addressproof, 0x7f0a007b, are five apart. addressProof_csf,
	 * addressProof_name, addressProof_name_csf and addressforcom fall between them, because
	 * uppercase P (80) sorts before underscore (95), and underscore before lowercase letters.
	 */
	public final static int addressProof = 0x7f0a0076;
	public final static int addressProof_csf = 0x7f0a0077;
	public final static int addressProof_name = 0x7f0a0078;
	public final static int addressProof_name_csf = 0x7f0a0079;
	public final static int addressforcom = 0x7f0a007a;
	public final static int addressproof = 0x7f0a007b;
	public final static int addrlayout = 0x7f0a007c;
	public final static int addrproof = 0x7f0a007d;
	public final static int addrs = 0x7f0a007e;
	public final static int addrupdt_panentry = 0x7f0a007f;
	public final static int adjust_height = 0x7f0a0080;
	public final static int adjust_width = 0x7f0a0081;
	public final static int adrupdt_aadhaarentry = 0x7f0a0082;
	public final static int adrupdt_emailentry = 0x7f0a0083;
	public final static int adrupdt_gstinentry = 0x7f0a0084;
	public final static int adrupdt_mobileentry = 0x7f0a0085;
	public final static int afterPay = 0x7f0a0086;
	public final static int alertTitle = 0x7f0a0087;
	public final static int alert_btn1 = 0x7f0a0088;
	public final static int alert_btn2 = 0x7f0a0089;
	public final static int alert_msg = 0x7f0a008a;
	public final static int alerticon = 0x7f0a008b;
	public final static int aligned = 0x7f0a008c;
	public final static int all = 0x7f0a008d;
	public final static int altsubdiv = 0x7f0a008e;
	public final static int altsubdiv1 = 0x7f0a008f;
	public final static int altsubdivoth = 0x7f0a0090;
	public final static int always = 0x7f0a0091;
	public final static int amount = 0x7f0a0092;
	public final static int amountt = 0x7f0a0093;
	public final static int angry_btn2 = 0x7f0a0094;
	public final static int animateToEnd = 0x7f0a0095;
	public final static int animateToStart = 0x7f0a0096;
	/**
	 * app1, 0x7f0a0097, is unrelated to App, 0x7f0a0003. Only the exact spelling selects a given
	 * id.
	 */
	public final static int app1 = 0x7f0a0097;
	public final static int app_icon = 0x7f0a0098;
	public final static int app_name = 0x7f0a0099;
	public final static int applType = 0x7f0a009a;
	public final static int applTypetext = 0x7f0a009b;
	public final static int applicantnm = 0x7f0a009c;
	public final static int appllicant_nm = 0x7f0a009d;
	public final static int appno = 0x7f0a009e;
	public final static int appno1 = 0x7f0a009f;
	public final static int appno21 = 0x7f0a00a0;
	public final static int appno22 = 0x7f0a00a1;
	public final static int appno23 = 0x7f0a00a2;
	public final static int appno24 = 0x7f0a00a3;
	public final static int appno25 = 0x7f0a00a4;
	public final static int appno26 = 0x7f0a00a5;
	public final static int appno27 = 0x7f0a00a6;
	public final static int appno28 = 0x7f0a00a7;
	public final static int appno3 = 0x7f0a00a8;
	public final static int appno31 = 0x7f0a00a9;
	public final static int appno4 = 0x7f0a00aa;
	public final static int appno45 = 0x7f0a00ab;
	public final static int appno5 = 0x7f0a00ac;
	public final static int appno6 = 0x7f0a00ad;
	public final static int appno8 = 0x7f0a00ae;
	public final static int arc = 0x7f0a00af;
	public final static int areastdcode = 0x7f0a00b0;
	public final static int arrow = 0x7f0a00b1;
	public final static int asConfigured = 0x7f0a00b2;
	public final static int async = 0x7f0a00b3;
	public final static int auth_btnpodob = 0x7f0a00b4;
	public final static int auth_btnsubmit = 0x7f0a00b5;
	public final static int auth_dobProof_lbl = 0x7f0a00b6;
	public final static int auth_dobProof_lbl32 = 0x7f0a00b7;
	public final static int auth_dobProof_name = 0x7f0a00b8;
	public final static int auth_dobProof_select = 0x7f0a00b9;
	public final static int auth_idProof_lbl = 0x7f0a00ba;
	public final static int auth_idProof_name = 0x7f0a00bb;
	public final static int authchange_addressproof = 0x7f0a00bc;
	public final static int authchange_apply = 0x7f0a00bd;
	public final static int authchange_dobproof = 0x7f0a00be;
	public final static int authchange_idproof = 0x7f0a00bf;
	public final static int authidProof_lbl12 = 0x7f0a00c0;
	public final static int authidProof_select = 0x7f0a00c1;
	public final static int authtype_msg = 0x7f0a00c2;
	public final static int auto = 0x7f0a00c3;
	public final static int autoComplete = 0x7f0a00c4;
	public final static int autoCompleteToEnd = 0x7f0a00c5;
	public final static int autoCompleteToStart = 0x7f0a00c6;
	public final static int b1 = 0x7f0a00c7;
	public final static int b2 = 0x7f0a00c8;
	public final static int b9 = 0x7f0a00c9;
	public final static int b_continue = 0x7f0a00ca;
	public final static int b_name = 0x7f0a00cb;
	public final static int b_nameIncome = 0x7f0a00cc;
	public final static int b_nameOther = 0x7f0a00cd;
	public final static int b_name_csf = 0x7f0a00ce;
	public final static int b_nameaadhar = 0x7f0a00cf;
	public final static int b_nameaadhar_csf = 0x7f0a00d0;
	public final static int bank_image = 0x7f0a00d1;
	public final static int barrier = 0x7f0a00d2;
	public final static int baseline = 0x7f0a00d3;
	public final static int beginOnFirstDraw = 0x7f0a00d4;
	public final static int beginning = 0x7f0a00d5;
	public final static int blocking = 0x7f0a00d6;
	public final static int bold = 0x7f0a00d7;
	public final static int bottom = 0x7f0a00d8;
	public final static int bounce = 0x7f0a00d9;
	public final static int btnCancle = 0x7f0a00da;
	public final static int btnCheckElibility = 0x7f0a00db;
	public final static int btnProcced = 0x7f0a00dc;
	public final static int btnSubmitOtpCollapsed = 0x7f0a00dd;
	public final static int btnSubmitOtpManual = 0x7f0a00de;
	public final static int btnSubmitPasswordManual = 0x7f0a00df;
	public final static int btnSubmittingOtpTapToPause = 0x7f0a00e0;
	public final static int btnYes = 0x7f0a00e1;
	public final static int btn_aadhaarAuth = 0x7f0a00e2;
	public final static int btn_addrupdt_gotopayu = 0x7f0a00e3;
	public final static int btn_addrupdtotp_submit = 0x7f0a00e4;
	public final static int btn_close_popup = 0x7f0a00e5;
	public final static int btn_dmpan_exit = 0x7f0a00e6;
	public final static int btn_dmpan_genrecipt = 0x7f0a00e7;
	public final static int btn_dmpan_pdf = 0x7f0a00e8;
	public final static int btn_dmpan_search = 0x7f0a00e9;
	public final static int btn_dmpan_xml = 0x7f0a00ea;
	public final static int btn_downloadMpan_submit = 0x7f0a00eb;
	public final static int btn_download_mpan = 0x7f0a00ec;
	public final static int btn_dreprintpan_exit = 0x7f0a00ed;
	public final static int btn_dreprintpan_genrecipt = 0x7f0a00ee;
	public final static int btn_esubmit = 0x7f0a00ef;
	public final static int btn_genrecipt = 0x7f0a00f0;
	public final static int btn_getOtpAddrUpdtn = 0x7f0a00f1;
	public final static int btn_mpan_gotopayu = 0x7f0a00f2;
	public final static int btn_mpan_select = 0x7f0a00f3;
	public final static int btn_mpan_submit = 0x7f0a00f4;
	public final static int btn_mpanotp_submit = 0x7f0a00f5;
	public final static int btn_ok = 0x7f0a00f6;
	public final static int btn_reprintpan_gotopayu = 0x7f0a00f7;
	public final static int btn_reprintpan_submit = 0x7f0a00f8;
	public final static int btn_reprintpanotp_submit = 0x7f0a00f9;
	public final static int btn_submit = 0x7f0a00fa;
	public final static int btn_submitAddrUpdtn = 0x7f0a00fb;
	public final static int btn_submitmpan = 0x7f0a00fc;
	public final static int btn_submitreprintpan = 0x7f0a00fd;
	public final static int btn_update = 0x7f0a00fe;
	public final static int btnaadharauth = 0x7f0a00ff;
	public final static int btnaadharauth_csf = 0x7f0a0100;
	public final static int btnchk = 0x7f0a0101;
	public final static int btnchk_csf = 0x7f0a0102;
	public final static int btnesign = 0x7f0a0103;
	public final static int btngenp = 0x7f0a0104;
	public final static int btnopen = 0x7f0a0105;
	public final static int btnopenf = 0x7f0a0106;
	public final static int btnopenp = 0x7f0a0107;
	public final static int btnopenpdf = 0x7f0a0108;
	public final static int btnpickphoto = 0x7f0a0109;
	public final static int btnpickphoto_csf = 0x7f0a010a;
	public final static int btnpicksign = 0x7f0a010b;
	public final static int btnpicksign_csf = 0x7f0a010c;
	public final static int btnpoa = 0x7f0a010d;
	public final static int btnpoa_csf = 0x7f0a010e;
	public final static int btnpochngname_csf = 0x7f0a010f;
	public final static int btnpodob = 0x7f0a0110;
	public final static int btnpodob_csf = 0x7f0a0111;
	public final static int btnpofname_csf = 0x7f0a0112;
	public final static int btnpoi = 0x7f0a0113;
	public final static int btnpoi_auth = 0x7f0a0114;
	public final static int btnpoi_csf = 0x7f0a0115;
	public final static int btnpomname_csf = 0x7f0a0116;
	public final static int btnpooffa = 0x7f0a0117;
	public final static int btnpopan_csf = 0x7f0a0118;
	public final static int btnpreview = 0x7f0a0119;
	public final static int btnpreview_csf = 0x7f0a011a;
	public final static int btnpsubmit = 0x7f0a011b;
	public final static int btnshare = 0x7f0a011c;
	public final static int btnsharef = 0x7f0a011d;
	public final static int btnsharep = 0x7f0a011e;
	public final static int btnsharepdf = 0x7f0a011f;
	public final static int button2 = 0x7f0a0120;
	public final static int buttonPanel = 0x7f0a0121;
	public final static int button_cancel_transaction = 0x7f0a0122;
	public final static int button_delete = 0x7f0a0123;
	public final static int button_go_back_snooze = 0x7f0a0124;
	public final static int button_pay_now = 0x7f0a0125;
	public final static int button_retry_anyway = 0x7f0a0126;
	public final static int button_retry_transaction = 0x7f0a0127;
	public final static int button_snooze_transaction = 0x7f0a0128;
	public final static int cancel_action = 0x7f0a0129;
	public final static int cancel_button = 0x7f0a012a;
	/**
	 * capacityOf, 0x7f0a012b, and capacityof, 0x7f0a012c, are adjacent and differ only in the case
	 * of one letter. Code that compares a view's id against one of them will not match a view
	 * tagged with the other.
	 */
	public final static int capacityOf = 0x7f0a012b;
	public final static int capacityof = 0x7f0a012c;
	public final static int captchaInput = 0x7f0a012d;
	public final static int captchaimage = 0x7f0a012e;
	public final static int captchalyt = 0x7f0a012f;
	public final static int card_type_image = 0x7f0a0130;
	public final static int cb_aadhaar_consent = 0x7f0a0131;
	public final static int cb_addrupdt_consent = 0x7f0a0132;
	public final static int cb_blank_overlay = 0x7f0a0133;
	public final static int cb_csf_aadhaar_consent = 0x7f0a0134;
	public final static int cb_mpan_consent = 0x7f0a0135;
	public final static int cb_photomismatch_csf = 0x7f0a0136;
	public final static int cb_progressbar = 0x7f0a0137;
	public final static int cb_reprintpan_consent = 0x7f0a0138;
	public final static int cb_signmismatch_csf = 0x7f0a0139;
	public final static int cbaddressForCommu = 0x7f0a013a;
	public final static int cbboathaddress = 0x7f0a013b;
	public final static int cbdob = 0x7f0a013c;
	public final static int cbdob_w = 0x7f0a013d;
	public final static int cbfname_w = 0x7f0a013e;
	public final static int cbfthname = 0x7f0a013f;
	public final static int cbfullname = 0x7f0a0140;
	public final static int cbgender = 0x7f0a0141;
	public final static int cbinadvertentlypan = 0x7f0a0142;
	public final static int cbotheraddress = 0x7f0a0143;
	public final static int cbtaadharno = 0x7f0a0144;
	public final static int cbtelephoneno = 0x7f0a0145;
	public final static int center = 0x7f0a0146;
	public final static int centerCrop = 0x7f0a0147;
	public final static int centerInside = 0x7f0a0148;
	public final static int center_horizontal = 0x7f0a0149;
	public final static int center_vertical = 0x7f0a014a;
	public final static int chain = 0x7f0a014b;
	public final static int chains = 0x7f0a014c;
	public final static int change_aadhaarno = 0x7f0a014d;
	public final static int change_aadharno = 0x7f0a014e;
	/**
	 * change_addressProof, 0x7f0a014f, and change_addressproof, 0x7f0a0150, are two ids. A lookup
	 * using one spelling returns only a view tagged with that exact one.
	 */
	public final static int change_addressProof = 0x7f0a014f;
	public final static int change_addressproof = 0x7f0a0150;
	public final static int change_apply = 0x7f0a0151;
	public final static int change_dob = 0x7f0a0152;
	/**
	 * change_dobProof, 0x7f0a0153, and change_dobproof, 0x7f0a0154, are another case-only pair
	 * with consecutive values.
	 */
	public final static int change_dobProof = 0x7f0a0153;
	public final static int change_dobproof = 0x7f0a0154;
	public final static int change_fatherProof_csf = 0x7f0a0155;
	public final static int change_fatherproof_csf = 0x7f0a0156;
	public final static int change_fname = 0x7f0a0157;
	public final static int change_fthProoftv = 0x7f0a0158;
	public final static int change_fthproofsp = 0x7f0a0159;
	public final static int change_gender = 0x7f0a015a;
	/**
	 * change_idProof, 0x7f0a015b, and change_idproof, 0x7f0a015c, likewise hold separate values
	 * one apart. Either is valid as its own case label in one switch.
	 */
	public final static int change_idProof = 0x7f0a015b;
	public final static int change_idproof = 0x7f0a015c;
	public final static int change_lname = 0x7f0a015d;
	public final static int change_mname = 0x7f0a015e;
	public final static int change_motherProof_csf = 0x7f0a015f;
	public final static int change_motherproof_csf = 0x7f0a0160;
	public final static int change_nameoncard = 0x7f0a0161;
	/**
	 * change_offAddrProof, 0x7f0a0162, and change_offAddrproof, 0x7f0a0163, differ only by the
	 * case of P, and so by one in value.
	 */
	public final static int change_offAddrProof = 0x7f0a0162;
	public final static int change_offAddrproof = 0x7f0a0163;
	/**
	 * change_panProof, 0x7f0a0164, is followed by change_panProoftv, 0x7f0a0165, before
	 * change_panproof, 0x7f0a0166, because the uppercase spelling and its longer extension both
	 * sort before the lowercase one.
	 */
	public final static int change_panProof = 0x7f0a0164;
	public final static int change_panProoftv = 0x7f0a0165;
	public final static int change_panproof = 0x7f0a0166;
	public final static int change_panproofsp = 0x7f0a0167;
	public final static int check_box_enable_oneclick_payment = 0x7f0a0168;
	public final static int check_box_save_card = 0x7f0a0169;
	public final static int check_box_save_card_enable_one_click_payment = 0x7f0a016a;
	public final static int checkbox = 0x7f0a016b;
	public final static int checked = 0x7f0a016c;
	public final static int checkst = 0x7f0a016d;
	public final static int checkv = 0x7f0a016e;
	public final static int chip = 0x7f0a016f;
	public final static int chip1 = 0x7f0a0170;
	public final static int chip2 = 0x7f0a0171;
	public final static int chip3 = 0x7f0a0172;
	public final static int chip_group = 0x7f0a0173;
	public final static int chkEmployee = 0x7f0a0174;
	public final static int chk_amt = 0x7f0a0175;
	public final static int chkgains = 0x7f0a0176;
	public final static int chkincome = 0x7f0a0177;
	public final static int chkperty = 0x7f0a0178;
	public final static int chkprof = 0x7f0a0179;
	public final static int chksource = 0x7f0a017a;
	public final static int chngenm_Proof11_csf = 0x7f0a017b;
	public final static int chngnm_Proof12_csf = 0x7f0a017c;
	public final static int chngnm_Proof_csf = 0x7f0a017d;
	public final static int chngnm_Proof_name_csf = 0x7f0a017e;
	public final static int cho = 0x7f0a017f;
	public final static int chronometer = 0x7f0a0180;
	public final static int circle_center = 0x7f0a0181;
	public final static int circle_four = 0x7f0a0182;
	public final static int circle_one = 0x7f0a0183;
	public final static int circle_three = 0x7f0a0184;
	public final static int circle_two = 0x7f0a0185;
	public final static int citizenofIndia = 0x7f0a0186;
	public final static int clear_text = 0x7f0a0187;
	public final static int clip_drawable = 0x7f0a0188;
	public final static int clip_horizontal = 0x7f0a0189;
	public final static int clip_vertical = 0x7f0a018a;
	public final static int clockwise = 0x7f0a018b;
	public final static int close_button = 0x7f0a018c;
	public final static int cnotv = 0x7f0a018d;
	public final static int cnotv0 = 0x7f0a018e;
	public final static int collapseActionView = 0x7f0a018f;
	public final static int compress = 0x7f0a0190;
	public final static int confirm_button = 0x7f0a0191;
	public final static int consno1 = 0x7f0a0192;
	public final static int container = 0x7f0a0193;
	public final static int container1 = 0x7f0a0194;
	public final static int container2 = 0x7f0a0195;
	public final static int content = 0x7f0a0196;
	public final static int contentPanel = 0x7f0a0197;
	public final static int contiguous = 0x7f0a0198;
	public final static int coordinator = 0x7f0a0199;
	public final static int cos = 0x7f0a019a;
	public final static int counterclockwise = 0x7f0a019b;
	public final static int countrycode = 0x7f0a019c;
	public final static int countrycode_csf = 0x7f0a019d;
	public final static int countryname = 0x7f0a019e;
	public final static int countryname2 = 0x7f0a019f;
	public final static int countryname_csf = 0x7f0a01a0;
	public final static int countryname_csfoth = 0x7f0a01a1;
	public final static int coup1 = 0x7f0a01a2;
	public final static int csfimv1 = 0x7f0a01a3;
	public final static int csfimv2 = 0x7f0a01a4;
	public final static int csfimv3 = 0x7f0a01a5;
	public final static int csfvnamee = 0x7f0a01a6;
	public final static int custom = 0x7f0a01a7;
	public final static int customPanel = 0x7f0a01a8;
	public final static int cut = 0x7f0a01a9;
	public final static int cvv_text_view = 0x7f0a01aa;
	public final static int dark = 0x7f0a01ab;
	public final static int dat1 = 0x7f0a01ac;
	public final static int date_picker_actions = 0x7f0a01ad;
	public final static int date_pike_img = 0x7f0a01ae;
	public final static int date_pike_img_aadhar = 0x7f0a01af;
	public final static int date_pike_img_csfw = 0x7f0a01b0;
	public final static int date_pike_img_w = 0x7f0a01b1;
	public final static int datelbl = 0x7f0a01b2;
	public final static int datetime = 0x7f0a01b3;
	public final static int db_tv = 0x7f0a01b4;
	public final static int decelerate = 0x7f0a01b5;
	public final static int decelerateAndComplete = 0x7f0a01b6;
	public final static int decor_content_parent = 0x7f0a01b7;
	public final static int default_activity_button = 0x7f0a01b8;
	public final static int delete = 0x7f0a01b9;
	public final static int deltaRelative = 0x7f0a01ba;
	public final static int design_bottom_sheet = 0x7f0a01bb;
	public final static int design_menu_item_action_area = 0x7f0a01bc;
	public final static int design_menu_item_action_area_stub = 0x7f0a01bd;
	public final static int design_menu_item_text = 0x7f0a01be;
	public final static int design_navigation_view = 0x7f0a01bf;
	public final static int dialog_button = 0x7f0a01c0;
	public final static int dialog_desc = 0x7f0a01c1;
	public final static int dialog_title = 0x7f0a01c2;
	public final static int dimensions = 0x7f0a01c3;
	public final static int direct = 0x7f0a01c4;
	public final static int disableHome = 0x7f0a01c5;
	public final static int disablePostScroll = 0x7f0a01c6;
	public final static int disableScroll = 0x7f0a01c7;
	public final static int disjoint = 0x7f0a01c8;
	public final static int dob = 0x7f0a01c9;
	/**
	 * dobProof, 0x7f0a01ca, and dobproof, 0x7f0a01d9, are fifteen apart. The eight names that
	 * extend dobProof come first, and the dob_ names follow because underscore (95) precedes
	 * lowercase p (112).
	 */
	public final static int dobProof = 0x7f0a01ca;
	public final static int dobProof31 = 0x7f0a01cb;
	public final static int dobProof31_csf = 0x7f0a01cc;
	public final static int dobProof32 = 0x7f0a01cd;
	public final static int dobProof32_csf = 0x7f0a01ce;
	public final static int dobProof_csf = 0x7f0a01cf;
	public final static int dobProof_name = 0x7f0a01d0;
	public final static int dobProof_name_csf = 0x7f0a01d1;
	public final static int dob_aadhar = 0x7f0a01d2;
	public final static int dob_aadhart = 0x7f0a01d3;
	public final static int dob_csfw = 0x7f0a01d4;
	public final static int dob_edit = 0x7f0a01d5;
	public final static int dob_w = 0x7f0a01d6;
	public final static int dob_wt = 0x7f0a01d7;
	public final static int dob_wt1 = 0x7f0a01d8;
	public final static int dobproof = 0x7f0a01d9;
	public final static int dragDown = 0x7f0a01da;
	public final static int dragEnd = 0x7f0a01db;
	public final static int dragLeft = 0x7f0a01dc;
	public final static int dragRight = 0x7f0a01dd;
	public final static int dragStart = 0x7f0a01de;
	public final static int dragUp = 0x7f0a01df;
	public final static int drawer_layout = 0x7f0a01e0;
	public final static int dropdown_editable = 0x7f0a01e1;
	public final static int dropdown_menu = 0x7f0a01e2;
	public final static int dropdown_noneditable = 0x7f0a01e3;
	public final static int easeIn = 0x7f0a01e4;
	public final static int easeInOut = 0x7f0a01e5;
	public final static int easeOut = 0x7f0a01e6;
	public final static int editText1 = 0x7f0a01e7;
	public final static int edit_query = 0x7f0a01e8;
	public final static int edit_text_card_cvv = 0x7f0a01e9;
	public final static int edit_text_card_label = 0x7f0a01ea;
	public final static int edit_text_card_number = 0x7f0a01eb;
	public final static int edit_text_cvv = 0x7f0a01ec;
	public final static int edit_text_emi_card_number = 0x7f0a01ed;
	public final static int edit_text_emi_cvv = 0x7f0a01ee;
	public final static int edit_text_emi_expiry_month = 0x7f0a01ef;
	public final static int edit_text_emi_expiry_year = 0x7f0a01f0;
	public final static int edit_text_emi_name_on_card = 0x7f0a01f1;
	public final static int edit_text_expiry_month = 0x7f0a01f2;
	public final static int edit_text_expiry_year = 0x7f0a01f3;
	public final static int edit_text_name_on_card = 0x7f0a01f4;
	public final static int edit_text_title = 0x7f0a01f5;
	public final static int edit_vpa = 0x7f0a01f6;
	public final static int edittext_dropdown_editable = 0x7f0a01f7;
	public final static int edittext_dropdown_noneditable = 0x7f0a01f8;
	public final static int ekyc_note = 0x7f0a01f9;
	public final static int ekyc_note_csf = 0x7f0a01fa;
	public final static int elastic = 0x7f0a01fb;
	public final static int email = 0x7f0a01fc;
	public final static int emaildgetpan = 0x7f0a01fd;
	public final static int emailid = 0x7f0a01fe;
	public final static int emailp = 0x7f0a01ff;
	public final static int end = 0x7f0a0200;
	public final static int endToStart = 0x7f0a0201;
	public final static int end_padder = 0x7f0a0202;
	public final static int enterAlways = 0x7f0a0203;
	public final static int enterAlwaysCollapsed = 0x7f0a0204;
	public final static int entry = 0x7f0a0205;
	public final static int entry1 = 0x7f0a0206;
	public final static int entry2 = 0x7f0a0207;
	public final static int entry3 = 0x7f0a0208;
	public final static int entry4 = 0x7f0a0209;
	public final static int entry5 = 0x7f0a020a;
	public final static int entry6 = 0x7f0a020b;
	public final static int enverolmentid = 0x7f0a020c;
	public final static int enverolmentidlyt = 0x7f0a020d;
	public final static int epanDetails = 0x7f0a020e;
	public final static int error_container = 0x7f0a020f;
	public final static int error_message = 0x7f0a0210;
	public final static int esign_appnoesign = 0x7f0a0211;
	public final static int esignlbl = 0x7f0a0212;
	public final static int esignnote = 0x7f0a0213;
	public final static int esignsts = 0x7f0a0214;
	public final static int etEnterOtpEditTextSubmitOtp = 0x7f0a0215;
	public final static int etEnterOtpEditTextSubmitPassword = 0x7f0a0216;
	public final static int etZestmoneyMobileNumber = 0x7f0a0217;
	public final static int et_mpan_mobileno = 0x7f0a0218;
	public final static int et_reprintpan_mobileno = 0x7f0a0219;
	public final static int et_virtual_address = 0x7f0a021a;
	public final static int etregen_applno = 0x7f0a021b;
	public final static int etregen_appname = 0x7f0a021c;
	public final static int etregen_dob = 0x7f0a021d;
	public final static int etregen_status = 0x7f0a021e;
	public final static int etv1 = 0x7f0a021f;
	public final static int etv_ackno = 0x7f0a0220;
	public final static int etv_addrupdt_otp_view = 0x7f0a0221;
	public final static int etv_dmpan_ackno = 0x7f0a0222;
	public final static int etv_mpan_ack = 0x7f0a0223;
	public final static int etv_mpan_dob = 0x7f0a0224;
	public final static int etv_mpan_email = 0x7f0a0225;
	public final static int etv_mpan_emailotp_view = 0x7f0a0226;
	public final static int etv_mpan_gstin = 0x7f0a0227;
	public final static int etv_mpan_otp_view = 0x7f0a0228;
	public final static int etv_mpan_panno = 0x7f0a0229;
	public final static int etv_mpan_pin = 0x7f0a022a;
	public final static int etv_mpanotpauth_dob = 0x7f0a022b;
	public final static int etv_reprintpan_dob = 0x7f0a022c;
	public final static int etv_reprintpan_email = 0x7f0a022d;
	public final static int etv_reprintpan_gstin = 0x7f0a022e;
	public final static int etv_reprintpan_otp_view = 0x7f0a022f;
	public final static int etv_reprintpan_panno = 0x7f0a0230;
	public final static int etv_reprintpan_pinno = 0x7f0a0231;
	public final static int etv_reprintpanotpauth_dob = 0x7f0a0232;
	public final static int ev_appno = 0x7f0a0233;
	public final static int exitUntilCollapsed = 0x7f0a0234;
	public final static int expand_activities_button = 0x7f0a0235;
	public final static int expanded_menu = 0x7f0a0236;
	public final static int fade = 0x7f0a0237;
	public final static int fatherName = 0x7f0a0238;
	public final static int fatherProoftv = 0x7f0a0239;
	public final static int father_nm = 0x7f0a023a;
	public final static int fatherproof_csf = 0x7f0a023b;
	public final static int fbdnumber = 0x7f0a023c;
	public final static int fbdnumber1 = 0x7f0a023d;
	public final static int fbdnumberoth = 0x7f0a023e;
	public final static int fib = 0x7f0a023f;
	public final static int fibcsf = 0x7f0a0240;
	public final static int fill = 0x7f0a0241;
	public final static int fill_horizontal = 0x7f0a0242;
	public final static int fill_vertical = 0x7f0a0243;
	public final static int filled = 0x7f0a0244;
	public final static int finalAppno = 0x7f0a0245;
	public final static int finalS = 0x7f0a0246;
	public final static int finallayout = 0x7f0a0247;
	public final static int finallayout2 = 0x7f0a0248;
	public final static int fingerprint_description = 0x7f0a0249;
	public final static int fingerprint_error = 0x7f0a024a;
	public final static int fingerprint_icon = 0x7f0a024b;
	public final static int fingerprint_subtitle = 0x7f0a024c;
	public final static int firstname = 0x7f0a024d;
	public final static int firstnamep = 0x7f0a024e;
	public final static int fitCenter = 0x7f0a024f;
	public final static int fitEnd = 0x7f0a0250;
	public final static int fitStart = 0x7f0a0251;
	public final static int fitToContents = 0x7f0a0252;
	public final static int fitXY = 0x7f0a0253;
	public final static int fixed = 0x7f0a0254;
	public final static int flFullScreenLoader = 0x7f0a0255;
	public final static int flip = 0x7f0a0256;
	public final static int floating = 0x7f0a0257;
	public final static int fname = 0x7f0a0258;
	public final static int fname1 = 0x7f0a0259;
	public final static int fname2 = 0x7f0a025a;
	public final static int fnameOther = 0x7f0a025b;
	public final static int fname_Proof11_csf = 0x7f0a025c;
	public final static int fname_Proof12_csf = 0x7f0a025d;
	public final static int fname_Proof_csf = 0x7f0a025e;
	public final static int fname_Proof_name_csf = 0x7f0a025f;
	public final static int fnf = 0x7f0a0260;
	public final static int footer = 0x7f0a0261;
	public final static int forever = 0x7f0a0262;
	public final static int fragment_container_view_tag = 0x7f0a0263;
	public final static int fth_fname = 0x7f0a0264;
	public final static int fth_lname = 0x7f0a0265;
	public final static int fth_mname = 0x7f0a0266;
	public final static int fullname = 0x7f0a0267;
	public final static int fullscreen_header = 0x7f0a0268;
	public final static int furl = 0x7f0a0269;
	public final static int fwb = 0x7f0a026a;
	public final static int fwbcsf = 0x7f0a026b;
	public final static int fwn = 0x7f0a026c;
	public final static int gd = 0x7f0a026d;
	public final static int genderf = 0x7f0a026e;
	public final static int genderf_csf = 0x7f0a026f;
	public final static int getRetry = 0x7f0a0270;
	public final static int ghost_view = 0x7f0a0271;
	public final static int ghost_view_holder = 0x7f0a0272;
	public final static int gincom = 0x7f0a0273;
	public final static int glp = 0x7f0a0274;
	public final static int gobackbtn = 0x7f0a0275;
	public final static int gone = 0x7f0a0276;
	public final static int gpdf = 0x7f0a0277;
	public final static int gpradiobtn = 0x7f0a0278;
	public final static int graph = 0x7f0a0279;
	public final static int graph_wrap = 0x7f0a027a;
	/**
	 * gridView, 0x7f0a027b, and gridview, 0x7f0a027c, are consecutive, distinct ids. Passing the
	 * wrong one to a lookup yields a different view or none.
	 */
	public final static int gridView = 0x7f0a027b;
	public final static int gridview = 0x7f0a027c;
	public final static int group_divider = 0x7f0a027d;
	public final static int groups = 0x7f0a027e;
	public final static int gstinentry = 0x7f0a027f;
	public final static int guidebtn = 0x7f0a0280;
	public final static int guidebtncsf = 0x7f0a0281;
	public final static int guideline = 0x7f0a0282;
	public final static int guidelineig = 0x7f0a0283;
	public final static int header = 0x7f0a0284;
	public final static int header_container = 0x7f0a0285;
	public final static int header_title = 0x7f0a0286;
	public final static int help_view = 0x7f0a0287;
	public final static int hidden = 0x7f0a0288;
	public final static int hideable = 0x7f0a0289;
	public final static int home = 0x7f0a028a;
	public final static int homeAsUp = 0x7f0a028b;
	public final static int homecontainer = 0x7f0a028c;
	public final static int honorRequest = 0x7f0a028d;
	public final static int hsv = 0x7f0a028e;
	public final static int icon = 0x7f0a028f;
	public final static int icon_group = 0x7f0a0290;
	public final static int icon_only = 0x7f0a0291;
	/**
	 * idProof, 0x7f0a0292, and idproof, 0x7f0a029c, are ten apart. The idProof extensions come
	 * first, then idb and idbcsf, since lowercase b (98) precedes lowercase p (112).
	 */
	public final static int idProof = 0x7f0a0292;
	public final static int idProof11 = 0x7f0a0293;
	public final static int idProof11_csf = 0x7f0a0294;
	public final static int idProof12 = 0x7f0a0295;
	public final static int idProof12_csf = 0x7f0a0296;
	public final static int idProof_csf = 0x7f0a0297;
	public final static int idProof_name = 0x7f0a0298;
	public final static int idProof_name_csf = 0x7f0a0299;
	public final static int idb = 0x7f0a029a;
	public final static int idbcsf = 0x7f0a029b;
	public final static int idproof = 0x7f0a029c;
	public final static int ifRoom = 0x7f0a029d;
	public final static int igaddress = 0x7f0a029e;
	public final static int igcity = 0x7f0a029f;
	public final static int igemail = 0x7f0a02a0;
	public final static int igname = 0x7f0a02a1;
	public final static int ignore = 0x7f0a02a2;
	public final static int ignoreRequest = 0x7f0a02a3;
	public final static int igphone = 0x7f0a02a4;
	public final static int image = 0x7f0a02a5;
	public final static int image2 = 0x7f0a02a6;
	public final static int imageButton1 = 0x7f0a02a7;
	public final static int imageButton2 = 0x7f0a02a8;
	public final static int imageButton3 = 0x7f0a02a9;
	public final static int imageView = 0x7f0a02aa;
	public final static int imageView1 = 0x7f0a02ab;
	public final static int imageView2 = 0x7f0a02ac;
	public final static int imageView3 = 0x7f0a02ad;
	public final static int imageView4 = 0x7f0a02ae;
	public final static int imageView5 = 0x7f0a02af;
	public final static int imageView6 = 0x7f0a02b0;
	public final static int image_button_axis = 0x7f0a02b1;
	public final static int image_button_citi = 0x7f0a02b2;
	public final static int image_button_hdfc = 0x7f0a02b3;
	public final static int image_button_icici = 0x7f0a02b4;
	public final static int image_button_sbi = 0x7f0a02b5;
	public final static int image_card_type = 0x7f0a02b6;
	public final static int image_cvv = 0x7f0a02b7;
	public final static int img_view = 0x7f0a02b8;
	public final static int income_arealtsubdiv = 0x7f0a02b9;
	public final static int income_fbdnumber = 0x7f0a02ba;
	public final static int income_fname = 0x7f0a02bb;
	public final static int income_lname = 0x7f0a02bc;
	public final static int income_mname = 0x7f0a02bd;
	public final static int income_pbuildvillage = 0x7f0a02be;
	public final static int income_pincode = 0x7f0a02bf;
	public final static int income_roadslpostoffice = 0x7f0a02c0;
	public final static int income_tcitydistt = 0x7f0a02c1;
	public final static int indicator = 0x7f0a02c2;
	public final static int info = 0x7f0a02c3;
	public final static int infoTxtContactUS = 0x7f0a02c4;
	public final static int invisible = 0x7f0a02c5;
	public final static int inward = 0x7f0a02c6;
	public final static int ipanlayoutForNote_csf = 0x7f0a02c7;
	public final static int italic = 0x7f0a02c8;
	public final static int item_touch_helper_previous_elevation = 0x7f0a02c9;
	public final static int ivVpaSuccess = 0x7f0a02ca;
	public final static int jumpToEnd = 0x7f0a02cb;
	public final static int jumpToStart = 0x7f0a02cc;
	public final static int l_nativebutton = 0x7f0a02cd;
	public final static int labeled = 0x7f0a02ce;
	public final static int lay_down = 0x7f0a02cf;
	public final static int layout = 0x7f0a02d0;
	public final static int layoutForNote_csf = 0x7f0a02d1;
	public final static int layoutForScroll = 0x7f0a02d2;
	public final static int layoutForScroll1 = 0x7f0a02d3;
	public final static int layoutForScroll10 = 0x7f0a02d4;
	public final static int layoutForScroll11 = 0x7f0a02d5;
	public final static int layoutForScroll12 = 0x7f0a02d6;
	public final static int layoutForScroll2 = 0x7f0a02d7;
	public final static int layoutForScroll3 = 0x7f0a02d8;
	public final static int layoutForScroll4 = 0x7f0a02d9;
	public final static int layoutForScroll5 = 0x7f0a02da;
	public final static int layoutForScroll6 = 0x7f0a02db;
	public final static int layoutForScroll7 = 0x7f0a02dc;
	public final static int layoutForScroll81 = 0x7f0a02dd;
	public final static int layoutForScroll82 = 0x7f0a02de;
	public final static int layoutForScroll83 = 0x7f0a02df;
	public final static int layoutForScroll84 = 0x7f0a02e0;
	public final static int layoutForScroll85 = 0x7f0a02e1;
	public final static int layoutForScroll9 = 0x7f0a02e2;
	public final static int layoutForScrolldd = 0x7f0a02e3;
	public final static int layoutForguidelin = 0x7f0a02e4;
	public final static int layout_axis = 0x7f0a02e5;
	public final static int layout_citi = 0x7f0a02e6;
	public final static int layout_expiry_cvv = 0x7f0a02e7;
	public final static int layout_expiry_date = 0x7f0a02e8;
	public final static int layout_hdfc = 0x7f0a02e9;
	public final static int layout_icici = 0x7f0a02ea;
	public final static int layout_sbi = 0x7f0a02eb;
	public final static int layoutaddForNote_csf = 0x7f0a02ec;
	public final static int layoutappno = 0x7f0a02ed;
	public final static int lblListItem = 0x7f0a02ee;
	public final static int left = 0x7f0a02ef;
	public final static int leftToRight = 0x7f0a02f0;
	public final static int light = 0x7f0a02f1;
	public final static int lincont = 0x7f0a02f2;
	public final static int line1 = 0x7f0a02f3;
	public final static int line3 = 0x7f0a02f4;
	public final static int linear = 0x7f0a02f5;
	public final static int linear1 = 0x7f0a02f6;
	public final static int linearLayout = 0x7f0a02f7;
	public final static int linearLayout1 = 0x7f0a02f8;
	public final static int linearLayout2 = 0x7f0a02f9;
	public final static int linearLayoutlist = 0x7f0a02fa;
	public final static int linearhsv = 0x7f0a02fb;
	public final static int linearlyt1 = 0x7f0a02fc;
	public final static int linearlyt2 = 0x7f0a02fd;
	public final static int linlaHeaderProgress = 0x7f0a02fe;
	public final static int linlyt_pin = 0x7f0a02ff;
	public final static int linlyt_zip = 0x7f0a0300;
	public final static int listMode = 0x7f0a0301;
	public final static int list_image = 0x7f0a0302;
	public final static int list_item = 0x7f0a0303;
	public final static int list_view_user_card = 0x7f0a0304;
	public final static int listview = 0x7f0a0305;
	public final static int llCardNotRegisteredForPin = 0x7f0a0306;
	public final static int llCloseTransparent = 0x7f0a0307;
	public final static int llManualOtp = 0x7f0a0308;
	public final static int llManualPassword = 0x7f0a0309;
	public final static int llMerchantDetails = 0x7f0a030a;
	public final static int llOptionForFasterPayment = 0x7f0a030b;
	public final static int llOtpFetched = 0x7f0a030c;
	public final static int llPayment = 0x7f0a030d;
	public final static int llProgressScreen = 0x7f0a030e;
	public final static int ll_app_selector = 0x7f0a030f;
	public final static int ll_separator = 0x7f0a0310;
	public final static int ll_vpa = 0x7f0a0311;
	public final static int lltop = 0x7f0a0312;
	public final static int lname = 0x7f0a0313;
	public final static int lname1 = 0x7f0a0314;
	public final static int lname2 = 0x7f0a0315;
	public final static int lnameOther = 0x7f0a0316;
	public final static int lname_w = 0x7f0a0317;
	public final static int loading_animation = 0x7f0a0318;
	public final static int logoimg = 0x7f0a0319;
	public final static int logotext = 0x7f0a031a;
	public final static int lvcont = 0x7f0a031b;
	public final static int lyt1 = 0x7f0a031c;
	public final static int lyt2 = 0x7f0a031d;
	public final static int lyt3 = 0x7f0a031e;
	public final static int lyt4 = 0x7f0a031f;
	public final static int lyt5 = 0x7f0a0320;
	public final static int lytOfficeAddr = 0x7f0a0321;
	public final static int lytRaAddr = 0x7f0a0322;
	public final static int lytRaIdProof = 0x7f0a0323;
	public final static int lyt_email = 0x7f0a0324;
	public final static int lyt_mobile = 0x7f0a0325;
	public final static int lytappno = 0x7f0a0326;
	public final static int lytdownloadepan = 0x7f0a0327;
	public final static int lytfor_chngnmproofbtn = 0x7f0a0328;
	public final static int lytfor_fproofbtn = 0x7f0a0329;
	public final static int lytfor_mproofbtn = 0x7f0a032a;
	public final static int lytforchgname = 0x7f0a032b;
	public final static int lytforcorr_chngproof = 0x7f0a032c;
	public final static int lytforcorr_fproof = 0x7f0a032d;
	public final static int lytforcorr_mproof = 0x7f0a032e;
	public final static int lytforcorrname = 0x7f0a032f;
	public final static int lytforfproof = 0x7f0a0330;
	public final static int lytforidproof = 0x7f0a0331;
	public final static int lytformproof = 0x7f0a0332;
	public final static int lytfthproof = 0x7f0a0333;
	public final static int lytgensesign = 0x7f0a0334;
	public final static int lytoth1 = 0x7f0a0335;
	public final static int lytoth2 = 0x7f0a0336;
	public final static int lytoth3 = 0x7f0a0337;
	public final static int lytoth4 = 0x7f0a0338;
	public final static int lytoth5 = 0x7f0a0339;
	public final static int lytoth6 = 0x7f0a033a;
	public final static int lytoth8 = 0x7f0a033b;
	public final static int lytoth_pin = 0x7f0a033c;
	public final static int lytoth_zip = 0x7f0a033d;
	public final static int lytuid1 = 0x7f0a033e;
	public final static int magic_retry_container = 0x7f0a033f;
	public final static int main_frame = 0x7f0a0340;
	public final static int maincontainer = 0x7f0a0341;
	public final static int mainfooter = 0x7f0a0342;
	public final static int mainrel = 0x7f0a0343;
	public final static int masked = 0x7f0a0344;
	public final static int material_clock_display = 0x7f0a0345;
	public final static int material_clock_face = 0x7f0a0346;
	public final static int material_clock_hand = 0x7f0a0347;
	public final static int material_clock_period_am_button = 0x7f0a0348;
	public final static int material_clock_period_pm_button = 0x7f0a0349;
	public final static int material_clock_period_toggle = 0x7f0a034a;
	public final static int material_hour_text_input = 0x7f0a034b;
	public final static int material_hour_tv = 0x7f0a034c;
	public final static int material_label = 0x7f0a034d;
	public final static int material_minute_text_input = 0x7f0a034e;
	public final static int material_minute_tv = 0x7f0a034f;
	public final static int material_textinput_timepicker = 0x7f0a0350;
	public final static int material_timepicker_cancel_button = 0x7f0a0351;
	public final static int material_timepicker_container = 0x7f0a0352;
	public final static int material_timepicker_edit_text = 0x7f0a0353;
	public final static int material_timepicker_mode_button = 0x7f0a0354;
	public final static int material_timepicker_ok_button = 0x7f0a0355;
	public final static int material_timepicker_view = 0x7f0a0356;
	public final static int material_value_index = 0x7f0a0357;
	public final static int matrix = 0x7f0a0358;
	public final static int media_actions = 0x7f0a0359;
	public final static int menuheader = 0x7f0a035a;
	public final static int menuview = 0x7f0a035b;
	public final static int message = 0x7f0a035c;
	public final static int middle = 0x7f0a035d;
	public final static int mini = 0x7f0a035e;
	public final static int mkp = 0x7f0a035f;
	public final static int mkpl = 0x7f0a0360;
	public final static int mname = 0x7f0a0361;
	public final static int mname1 = 0x7f0a0362;
	public final static int mname2 = 0x7f0a0363;
	public final static int mnameOther = 0x7f0a0364;
	public final static int mname_Proof11_csf = 0x7f0a0365;
	public final static int mname_Proof12_csf = 0x7f0a0366;
	public final static int mname_Proof_csf = 0x7f0a0367;
	public final static int mname_Proof_name_csf = 0x7f0a0368;
	public final static int mobileNo = 0x7f0a0369;
	public final static int mobilee = 0x7f0a036a;
	public final static int monospace = 0x7f0a036b;
	public final static int month_grid = 0x7f0a036c;
	public final static int month_navigation_bar = 0x7f0a036d;
	public final static int month_navigation_fragment_toggle = 0x7f0a036e;
	public final static int month_navigation_next = 0x7f0a036f;
	public final static int month_navigation_previous = 0x7f0a0370;
	public final static int month_title = 0x7f0a0371;
	public final static int motherName = 0x7f0a0372;
	public final static int motherProoftv = 0x7f0a0373;
	public final static int motherproof_csf = 0x7f0a0374;
	public final static int motion_base = 0x7f0a0375;
	public final static int mpanResponse = 0x7f0a0376;
	public final static int mpan_coupanNoentry = 0x7f0a0377;
	public final static int mpan_entrydob = 0x7f0a0378;
	public final static int mpan_genAck = 0x7f0a0379;
	public final static int mpan_genAckError = 0x7f0a037a;
	public final static int mpan_genAckView = 0x7f0a037b;
	public final static int mpan_genAuthView = 0x7f0a037c;
	public final static int mpan_gstnentry = 0x7f0a037d;
	public final static int mpan_mobile_email_msg = 0x7f0a037e;
	public final static int mpan_mobileemailupdtn = 0x7f0a037f;
	public final static int mpan_panentry = 0x7f0a0380;
	public final static int mpan_selectconsent = 0x7f0a0381;
	public final static int msg = 0x7f0a0382;
	public final static int mt2 = 0x7f0a0383;
	public final static int mtrl_anchor_parent = 0x7f0a0384;
	public final static int mtrl_calendar_day_selector_frame = 0x7f0a0385;
	public final static int mtrl_calendar_days_of_week = 0x7f0a0386;
	public final static int mtrl_calendar_frame = 0x7f0a0387;
	public final static int mtrl_calendar_main_pane = 0x7f0a0388;
	public final static int mtrl_calendar_months = 0x7f0a0389;
	public final static int mtrl_calendar_selection_frame = 0x7f0a038a;
	public final static int mtrl_calendar_text_input_frame = 0x7f0a038b;
	public final static int mtrl_calendar_year_selector_frame = 0x7f0a038c;
	public final static int mtrl_card_checked_layer_id = 0x7f0a038d;
	public final static int mtrl_child_content_container = 0x7f0a038e;
	public final static int mtrl_internal_children_alpha_tag = 0x7f0a038f;
	public final static int mtrl_motion_snapshot_view = 0x7f0a0390;
	public final static int mtrl_picker_fullscreen = 0x7f0a0391;
	public final static int mtrl_picker_header = 0x7f0a0392;
	public final static int mtrl_picker_header_selection_text = 0x7f0a0393;
	public final static int mtrl_picker_header_title_and_selection = 0x7f0a0394;
	public final static int mtrl_picker_header_toggle = 0x7f0a0395;
	public final static int mtrl_picker_text_input_date = 0x7f0a0396;
	public final static int mtrl_picker_text_input_range_end = 0x7f0a0397;
	public final static int mtrl_picker_text_input_range_start = 0x7f0a0398;
	public final static int mtrl_picker_title_text = 0x7f0a0399;
	public final static int mtrl_view_tag_bottom_padding = 0x7f0a039a;
	public final static int multiply = 0x7f0a039b;
	public final static int mypan_picker_month = 0x7f0a039c;
	public final static int mypan_picker_year = 0x7f0a039d;
	public final static int name1 = 0x7f0a039e;
	public final static int nameOncard = 0x7f0a039f;
	public final static int nameProoftv = 0x7f0a03a0;
	public final static int nameofbuildvillage = 0x7f0a03a1;
	public final static int nameofbuildvillage1 = 0x7f0a03a2;
	public final static int nameofbuildvillageoth = 0x7f0a03a3;
	public final static int nameofoffice = 0x7f0a03a4;
	public final static int nameonaadhar = 0x7f0a03a5;
	public final static int nameoncard = 0x7f0a03a6;
	public final static int nameoncardcsf = 0x7f0a03a7;
	public final static int nameproof_csf = 0x7f0a03a8;
	public final static int navigation_bar_item_active_indicator_view = 0x7f0a03a9;
	public final static int navigation_bar_item_icon_container = 0x7f0a03aa;
	public final static int navigation_bar_item_icon_view = 0x7f0a03ab;
	public final static int navigation_bar_item_labels_group = 0x7f0a03ac;
	public final static int navigation_bar_item_large_label_view = 0x7f0a03ad;
	public final static int navigation_bar_item_small_label_view = 0x7f0a03ae;
	public final static int navigation_header_container = 0x7f0a03af;
	public final static int never = 0x7f0a03b0;
	public final static int next1 = 0x7f0a03b1;
	public final static int next2 = 0x7f0a03b2;
	public final static int next3 = 0x7f0a03b3;
	public final static int next5 = 0x7f0a03b4;
	public final static int nextnonI = 0x7f0a03b5;
	public final static int noScroll = 0x7f0a03b6;
	public final static int none = 0x7f0a03b7;
	public final static int norecordtv = 0x7f0a03b8;
	public final static int normal = 0x7f0a03b9;
	public final static int note = 0x7f0a03ba;
	public final static int notetext = 0x7f0a03bb;
	public final static int notification_background = 0x7f0a03bc;
	public final static int notification_main_column = 0x7f0a03bd;
	public final static int notification_main_column_container = 0x7f0a03be;
	public final static int notrecord = 0x7f0a03bf;
	public final static int numberofdoc = 0x7f0a03c0;
	public final static int objectionNote = 0x7f0a03c1;
	public final static int objection_type = 0x7f0a03c2;
	public final static int oet = 0x7f0a03c3;
	public final static int off = 0x7f0a03c4;
	public final static int offaddProof11 = 0x7f0a03c5;
	public final static int offaddProof12 = 0x7f0a03c6;
	public final static int offaddressProof = 0x7f0a03c7;
	public final static int offaddressProof_name = 0x7f0a03c8;
	public final static int offcesAddrLyt = 0x7f0a03c9;
	/**
	 * officeAddressProof, 0x7f0a03ca, and officeAddressproof, 0x7f0a03cb, are separate adjacent
	 * ids that differ only in letter case.
	 */
	public final static int officeAddressProof = 0x7f0a03ca;
	public final static int officeAddressproof = 0x7f0a03cb;
	public final static int officeaddress_layout1 = 0x7f0a03cc;
	public final static int officeaddress_layout2 = 0x7f0a03cd;
	public final static int on = 0x7f0a03ce;
	public final static int opdf = 0x7f0a03cf;
	public final static int opt = 0x7f0a03d0;
	public final static int optionalmthername = 0x7f0a03d1;
	public final static int optlbl = 0x7f0a03d2;
	public final static int otherName = 0x7f0a03d3;
	public final static int othername = 0x7f0a03d4;
	public final static int othimv1 = 0x7f0a03d5;
	public final static int othimv2 = 0x7f0a03d6;
	public final static int othimv3 = 0x7f0a03d7;
	public final static int othimv4 = 0x7f0a03d8;
	public final static int othimv5 = 0x7f0a03d9;
	public final static int othimv6 = 0x7f0a03da;
	public final static int othimv7 = 0x7f0a03db;
	public final static int othimv8 = 0x7f0a03dc;
	public final static int otpAutherrorview = 0x7f0a03dd;
	public final static int otpview = 0x7f0a03de;
	public final static int otv = 0x7f0a03df;
	public final static int outline = 0x7f0a03e0;
	public final static int output = 0x7f0a03e1;
	public final static int outward = 0x7f0a03e2;
	public final static int packed = 0x7f0a03e3;
	public final static int pager = 0x7f0a03e4;
	public final static int pager_saved_card = 0x7f0a03e5;
	public final static int pan1 = 0x7f0a03e6;
	public final static int panProof31_csf = 0x7f0a03e7;
	public final static int panProof32_csf = 0x7f0a03e8;
	public final static int panProof_csf = 0x7f0a03e9;
	public final static int panProof_name_csf = 0x7f0a03ea;
	public final static int pan_name1_csf = 0x7f0a03eb;
	public final static int pan_name2_csf = 0x7f0a03ec;
	public final static int pan_name3_csf = 0x7f0a03ed;
	public final static int pan_name4_csf = 0x7f0a03ee;
	public final static int panentry = 0x7f0a03ef;
	public final static int panh = 0x7f0a03f0;
	public final static int panimv1 = 0x7f0a03f1;
	public final static int panimv2 = 0x7f0a03f2;
	public final static int panimv3 = 0x7f0a03f3;
	public final static int panname = 0x7f0a03f4;
	public final static int panqimv1 = 0x7f0a03f5;
	public final static int panqimv2 = 0x7f0a03f6;
	public final static int panqimv3 = 0x7f0a03f7;
	public final static int pantv = 0x7f0a03f8;
	public final static int parallax = 0x7f0a03f9;
	public final static int parent = 0x7f0a03fa;
	public final static int parentPanel = 0x7f0a03fb;
	public final static int parentRelative = 0x7f0a03fc;
	public final static int parent_matrix = 0x7f0a03fd;
	public final static int password_toggle = 0x7f0a03fe;
	public final static int path = 0x7f0a03ff;
	public final static int pathRelative = 0x7f0a0400;
	public final static int payUOtpProgressBar = 0x7f0a0401;
	public final static int pay_via_text_view = 0x7f0a0402;
	public final static int payment_button = 0x7f0a0403;
	public final static int paymentf = 0x7f0a0404;
	public final static int paymentlbl = 0x7f0a0405;
	public final static int paymentsts = 0x7f0a0406;
	public final static int payuBottomSheetCollapsed = 0x7f0a0407;
	public final static int payu_review_order = 0x7f0a0408;
	public final static int pb = 0x7f0a0409;
	public final static int pcikphoto = 0x7f0a040a;
	public final static int pcikphoto0 = 0x7f0a040b;
	public final static int pcikphoto0_csf = 0x7f0a040c;
	public final static int pcikphoto_csf = 0x7f0a040d;
	public final static int peekHeight = 0x7f0a040e;
	public final static int percent = 0x7f0a040f;
	public final static int phonepe_webview = 0x7f0a0410;
	public final static int photo = 0x7f0a0411;
	public final static int photo_csf = 0x7f0a0412;
	public final static int picker_month = 0x7f0a0413;
	public final static int picker_year = 0x7f0a0414;
	public final static int picksign = 0x7f0a0415;
	public final static int picksign1 = 0x7f0a0416;
	public final static int picksign1_csf = 0x7f0a0417;
	public final static int picksign_csf = 0x7f0a0418;
	public final static int pin = 0x7f0a0419;
	public final static int pincodee = 0x7f0a041a;
	public final static int pinzcode = 0x7f0a041b;
	public final static int pinzcode1 = 0x7f0a041c;
	public final static int pinzcodecsf = 0x7f0a041d;
	public final static int pinzcodecsfoth = 0x7f0a041e;
	public final static int place = 0x7f0a041f;
	public final static int popup_wind = 0x7f0a0420;
	public final static int position = 0x7f0a0421;
	public final static int postLayout = 0x7f0a0422;
	public final static int preeditText = 0x7f0a0423;
	public final static int productInfor = 0x7f0a0424;
	public final static int profession = 0x7f0a0425;
	public final static int progressBar = 0x7f0a0426;
	/**
	 * progressBar, 0x7f0a0426, progress_bar, 0x7f0a0427, and progress_circular, 0x7f0a0428, are
	 * distinct ids. The camel-case and underscore spellings of the same words do not share a
	 * value.
	 */
	public final static int progress_bar = 0x7f0a0427;
	public final static int progress_circular = 0x7f0a0428;
	public final static int progress_horizontal = 0x7f0a0429;
	public final static int pull_out = 0x7f0a042a;
	public final static int r_Coupen = 0x7f0a042b;
	public final static int r_Name = 0x7f0a042c;
	public final static int r_appno = 0x7f0a042d;
	public final static int r_consno = 0x7f0a042e;
	public final static int r_dat = 0x7f0a042f;
	public final static int r_layout = 0x7f0a0430;
	public final static int r_panno = 0x7f0a0431;
	public final static int r_payu_review_order = 0x7f0a0432;
	public final static int r_stat = 0x7f0a0433;
	public final static int rab = 0x7f0a0434;
	public final static int rabcsf = 0x7f0a0435;
	public final static int radio = 0x7f0a0436;
	public final static int radioBtn1 = 0x7f0a0437;
	public final static int radioBtn2 = 0x7f0a0438;
	public final static int radioBtnBoth = 0x7f0a0439;
	public final static int radioBtnEmail = 0x7f0a043a;
	public final static int radioBtnMobile = 0x7f0a043b;
	public final static int radioButton1 = 0x7f0a043c;
	public final static int radioButton2 = 0x7f0a043d;
	public final static int radioOptions = 0x7f0a043e;
	public final static int ratio = 0x7f0a043f;
	public final static int rectangles = 0x7f0a0440;
	public final static int reg_device = 0x7f0a0441;
	public final static int regen = 0x7f0a0442;
	public final static int regen_applno = 0x7f0a0443;
	public final static int regen_appname = 0x7f0a0444;
	public final static int regen_datePicker = 0x7f0a0445;
	public final static int regen_dob = 0x7f0a0446;
	public final static int regen_dobt = 0x7f0a0447;
	public final static int regen_status = 0x7f0a0448;
	public final static int regenerate_pan = 0x7f0a0449;
	public final static int regno = 0x7f0a044a;
	public final static int relativeLayout1 = 0x7f0a044b;
	public final static int rellytcbname = 0x7f0a044c;
	public final static int reprint_captchaInput = 0x7f0a044d;
	public final static int reprint_captchaimage = 0x7f0a044e;
	public final static int reprint_datePicker = 0x7f0a044f;
	public final static int reprintgstinentry = 0x7f0a0450;
	public final static int reprintpan_aadhaarentry = 0x7f0a0451;
	public final static int reprintpan_coupanNoentry = 0x7f0a0452;
	public final static int reprintpan_entrydob = 0x7f0a0453;
	public final static int reprintpan_gstnentry = 0x7f0a0454;
	public final static int reprintpan_panentry = 0x7f0a0455;
	public final static int reprintpanentry = 0x7f0a0456;
	public final static int resend_proceed = 0x7f0a0457;
	public final static int resendotpbtn = 0x7f0a0458;
	public final static int resentOtp = 0x7f0a0459;
	public final static int responcetv = 0x7f0a045a;
	public final static int resultview = 0x7f0a045b;
	public final static int retrypay = 0x7f0a045c;
	public final static int reverseSawtooth = 0x7f0a045d;
	public final static int right = 0x7f0a045e;
	public final static int rightToLeft = 0x7f0a045f;
	public final static int right_icon = 0x7f0a0460;
	public final static int right_side = 0x7f0a0461;
	public final static int rlCancelLayout = 0x7f0a0462;
	public final static int rlContent = 0x7f0a0463;
	public final static int rlInputVpa = 0x7f0a0464;
	public final static int rlManualOtpCollapsed = 0x7f0a0465;
	public final static int rlManualOtpSubmit = 0x7f0a0466;
	public final static int rlManualPasswordSubmit = 0x7f0a0467;
	public final static int rlOtpCardNotRegistered = 0x7f0a0468;
	public final static int rlOtpFaster = 0x7f0a0469;
	public final static int rlOtpSectionFaster = 0x7f0a046a;
	public final static int rlOtpSectionForCardNotRegistered = 0x7f0a046b;
	public final static int rlOtpSubmission = 0x7f0a046c;
	public final static int rlPasswordFaster = 0x7f0a046d;
	public final static int rlPasswordSectionFaster = 0x7f0a046e;
	public final static int rlRegisterCardNotRegistered = 0x7f0a046f;
	public final static int rlRegisterSectorForCardNotRegistered = 0x7f0a0470;
	public final static int rlSubmittingOtpTapToPause = 0x7f0a0471;
	public final static int rlTitle = 0x7f0a0472;
	public final static int rlWaitingForOtpCollapsed = 0x7f0a0473;
	public final static int rounded = 0x7f0a0474;
	public final static int row = 0x7f0a0475;
	public final static int row22 = 0x7f0a0476;
	public final static int row_index_key = 0x7f0a0477;
	public final static int rslpost = 0x7f0a0478;
	public final static int rslpost1 = 0x7f0a0479;
	public final static int rslpostoth = 0x7f0a047a;
	public final static int rvApps = 0x7f0a047b;
	public final static int sandfmsg = 0x7f0a047c;
	public final static int sans = 0x7f0a047d;
	public final static int save_non_transition_alpha = 0x7f0a047e;
	public final static int save_overlay_view = 0x7f0a047f;
	public final static int sawtooth = 0x7f0a0480;
	public final static int sb = 0x7f0a0481;
	public final static int sb3 = 0x7f0a0482;
	public final static int sbcsf = 0x7f0a0483;
	public final static int scale = 0x7f0a0484;
	public final static int screen = 0x7f0a0485;
	public final static int scroll = 0x7f0a0486;
	public final static int scrollIndicatorDown = 0x7f0a0487;
	public final static int scrollIndicatorUp = 0x7f0a0488;
	/**
	 * scrollView, 0x7f0a0489, is a different id from ScrlView, 0x7f0a001e, and from scroll,
	 * 0x7f0a0486. Each lookup must use the exact name attached to its view.
	 */
	public final static int scrollView = 0x7f0a0489;
	public final static int scrollable = 0x7f0a048a;
	public final static int search_badge = 0x7f0a048b;
	public final static int search_bar = 0x7f0a048c;
	public final static int search_button = 0x7f0a048d;
	public final static int search_close_btn = 0x7f0a048e;
	public final static int search_edit_frame = 0x7f0a048f;
	public final static int search_go_btn = 0x7f0a0490;
	public final static int search_mag_icon = 0x7f0a0491;
	public final static int search_plate = 0x7f0a0492;
	public final static int search_src_text = 0x7f0a0493;
	public final static int search_voice_btn = 0x7f0a0494;
	public final static int select_dialog_listview = 0x7f0a0495;
	public final static int selected = 0x7f0a0496;
	public final static int selection_type = 0x7f0a0497;
	public final static int send = 0x7f0a0498;
	public final static int serif = 0x7f0a0499;
	public final static int shortcut = 0x7f0a049a;
	public final static int showCustom = 0x7f0a049b;
	public final static int showHome = 0x7f0a049c;
	public final static int showTitle = 0x7f0a049d;
	public final static int signature = 0x7f0a049e;
	public final static int signature_csf = 0x7f0a049f;
	public final static int sin = 0x7f0a04a0;
	public final static int singleParentFlag = 0x7f0a04a1;
	public final static int singleParentView = 0x7f0a04a2;
	public final static int singleParentView1 = 0x7f0a04a3;
	public final static int skipCollapsed = 0x7f0a04a4;
	public final static int slide = 0x7f0a04a5;
	public final static int slider_image = 0x7f0a04a6;
	public final static int slidingPanel = 0x7f0a04a7;
	public final static int sliding_tab_layout = 0x7f0a04a8;
	public final static int snackbar_action = 0x7f0a04a9;
	public final static int snackbar_text = 0x7f0a04aa;
	public final static int snap = 0x7f0a04ab;
	public final static int snapMargins = 0x7f0a04ac;
	public final static int snooze_header_txt = 0x7f0a04ad;
	public final static int snooze_loader_view = 0x7f0a04ae;
	public final static int snooze_status_icon = 0x7f0a04af;
	public final static int spacer = 0x7f0a04b0;
	public final static int special_effects_controller_view_tag = 0x7f0a04b1;
	public final static int spin_addressroof = 0x7f0a04b2;
	public final static int spin_dobroof = 0x7f0a04b3;
	public final static int spin_idproof = 0x7f0a04b4;
	public final static int spinner = 0x7f0a04b5;
	public final static int spinner1 = 0x7f0a04b6;
	public final static int spinnerWallets = 0x7f0a04b7;
	public final static int spinner_emi_bank_name = 0x7f0a04b8;
	public final static int spinner_emi_duration = 0x7f0a04b9;
	public final static int spline = 0x7f0a04ba;
	public final static int split_action_bar = 0x7f0a04bb;
	public final static int sppanproof = 0x7f0a04bc;
	public final static int spread = 0x7f0a04bd;
	public final static int spread_inside = 0x7f0a04be;
	public final static int spstate = 0x7f0a04bf;
	public final static int spstatechild = 0x7f0a04c0;
	public final static int square = 0x7f0a04c1;
	public final static int src_atop = 0x7f0a04c2;
	public final static int src_in = 0x7f0a04c3;
	public final static int src_over = 0x7f0a04c4;
	public final static int ss = 0x7f0a04c5;
	public final static int ss1 = 0x7f0a04c6;
	public final static int ss2 = 0x7f0a04c7;
	public final static int st = 0x7f0a04c8;
	public final static int standard = 0x7f0a04c9;
	public final static int start = 0x7f0a04ca;
	public final static int startHorizontal = 0x7f0a04cb;
	public final static int startToEnd = 0x7f0a04cc;
	public final static int startVertical = 0x7f0a04cd;
	public final static int stat1 = 0x7f0a04ce;
	public final static int state = 0x7f0a04cf;
	public final static int staticLayout = 0x7f0a04d0;
	public final static int staticPostLayout = 0x7f0a04d1;
	public final static int status = 0x7f0a04d2;
	public final static int status_bar_latest_event_content = 0x7f0a04d3;
	public final static int status_csf = 0x7f0a04d4;
	public final static int statustext = 0x7f0a04d5;
	public final static int stop = 0x7f0a04d6;
	public final static int str_objectionNote = 0x7f0a04d7;
	public final static int stretch = 0x7f0a04d8;
	public final static int strobjection_type = 0x7f0a04d9;
	public final static int submenuarrow = 0x7f0a04da;
	public final static int submit_area = 0x7f0a04db;
	public final static int success = 0x7f0a04dc;
	public final static int surl = 0x7f0a04dd;
	public final static int swipe = 0x7f0a04de;
	public final static int switch1 = 0x7f0a04df;
	public final static int t1 = 0x7f0a04e0;
	public final static int t12 = 0x7f0a04e1;
	public final static int t13 = 0x7f0a04e2;
	public final static int t15 = 0x7f0a04e3;
	public final static int t2 = 0x7f0a04e4;
	public final static int t3 = 0x7f0a04e5;
	public final static int t4 = 0x7f0a04e6;
	public final static int t42 = 0x7f0a04e7;
	public final static int t5 = 0x7f0a04e8;
	public final static int t_confirm = 0x7f0a04e9;
	public final static int t_nconfirm = 0x7f0a04ea;
	public final static int t_payu_review_order = 0x7f0a04eb;
	public final static int tabMode = 0x7f0a04ec;
	public final static int tabbar = 0x7f0a04ed;
	public final static int table1 = 0x7f0a04ee;
	public final static int tableLayout1 = 0x7f0a04ef;
	public final static int tableLayout12 = 0x7f0a04f0;
	public final static int tableLayout3 = 0x7f0a04f1;
	public final static int tableLayout5 = 0x7f0a04f2;
	public final static int tableLayout6 = 0x7f0a04f3;
	public final static int tableLayout7 = 0x7f0a04f4;
	public final static int tableLayout8 = 0x7f0a04f5;
	public final static int tableLayout9 = 0x7f0a04f6;
	public final static int tableLayoutdd = 0x7f0a04f7;
	public final static int tableRaIdProof = 0x7f0a04f8;
	public final static int tableRow = 0x7f0a04f9;
	public final static int tableRow1 = 0x7f0a04fa;
	public final static int tableRow2 = 0x7f0a04fb;
	public final static int tableRow3 = 0x7f0a04fc;
	public final static int tableRow4 = 0x7f0a04fd;
	public final static int tableRow5 = 0x7f0a04fe;
	public final static int tableRow6 = 0x7f0a04ff;
	public final static int tableRow7 = 0x7f0a0500;
	public final static int tableRow8 = 0x7f0a0501;
	public final static int tableRow9 = 0x7f0a0502;
	public final static int table_Layout1 = 0x7f0a0503;
	public final static int tablecontact = 0x7f0a0504;
	public final static int tableview6 = 0x7f0a0505;
	public final static int taddr6 = 0x7f0a0506;
	public final static int taddr7 = 0x7f0a0507;
	public final static int taddr8 = 0x7f0a0508;
	public final static int tag_accessibility_actions = 0x7f0a0509;
	public final static int tag_accessibility_clickable_spans = 0x7f0a050a;
	public final static int tag_accessibility_heading = 0x7f0a050b;
	public final static int tag_accessibility_pane_title = 0x7f0a050c;
	public final static int tag_on_apply_window_listener = 0x7f0a050d;
	public final static int tag_on_receive_content_listener = 0x7f0a050e;
	public final static int tag_on_receive_content_mime_types = 0x7f0a050f;
	public final static int tag_screen_reader_focusable = 0x7f0a0510;
	public final static int tag_state_description = 0x7f0a0511;
	public final static int tag_transition_group = 0x7f0a0512;
	public final static int tag_unhandled_key_event_manager = 0x7f0a0513;
	public final static int tag_unhandled_key_listeners = 0x7f0a0514;
	public final static int tag_window_insets_animation_callback = 0x7f0a0515;
	public final static int tbr1 = 0x7f0a0516;
	public final static int tbr2 = 0x7f0a0517;
	public final static int tbr3 = 0x7f0a0518;
	public final static int tcd = 0x7f0a0519;
	public final static int tcd1 = 0x7f0a051a;
	public final static int tcdoth = 0x7f0a051b;
	public final static int tchk1 = 0x7f0a051c;
	public final static int tchk2 = 0x7f0a051d;
	public final static int tchk3 = 0x7f0a051e;
	public final static int tchk4 = 0x7f0a051f;
	public final static int tchk5 = 0x7f0a0520;
	public final static int tchk6 = 0x7f0a0521;
	public final static int tchk7 = 0x7f0a0522;
	public final static int tchk8 = 0x7f0a0523;
	public final static int telemobile = 0x7f0a0524;
	public final static int test_checkbox_android_button_tint = 0x7f0a0525;
	public final static int test_checkbox_app_button_tint = 0x7f0a0526;
	public final static int test_radiobutton_android_button_tint = 0x7f0a0527;
	public final static int test_radiobutton_app_button_tint = 0x7f0a0528;
	public final static int text = 0x7f0a0529;
	public final static int text1 = 0x7f0a052a;
	public final static int text2 = 0x7f0a052b;
	public final static int textEnd = 0x7f0a052c;
	public final static int textSpacerNoButtons = 0x7f0a052d;
	public final static int textSpacerNoTitle = 0x7f0a052e;
	public final static int textStart = 0x7f0a052f;
	public final static int textTop = 0x7f0a0530;
	public final static int textView = 0x7f0a0531;
	public final static int textView1 = 0x7f0a0532;
	public final static int textView12 = 0x7f0a0533;
	public final static int textView2 = 0x7f0a0534;
	public final static int textView3 = 0x7f0a0535;
	public final static int textView4 = 0x7f0a0536;
	public final static int textView5 = 0x7f0a0537;
	public final static int textView6 = 0x7f0a0538;
	public final static int textView7 = 0x7f0a0539;
	public final static int textViewgetpan = 0x7f0a053a;
	public final static int text_enter_vpa = 0x7f0a053b;
	public final static int text_input_end_icon = 0x7f0a053c;
	public final static int text_input_error_icon = 0x7f0a053d;
	public final static int text_input_start_icon = 0x7f0a053e;
	public final static int text_view_ac_debited_twice = 0x7f0a053f;
	public final static int text_view_axis = 0x7f0a0540;
	public final static int text_view_bank_down_error = 0x7f0a0541;
	public final static int text_view_cancel_snooze_window = 0x7f0a0542;
	public final static int text_view_card_mode = 0x7f0a0543;
	public final static int text_view_card_name = 0x7f0a0544;
	public final static int text_view_citi = 0x7f0a0545;
	public final static int text_view_emi_list = 0x7f0a0546;
	public final static int text_view_hdfc = 0x7f0a0547;
	public final static int text_view_issuing_bank_down_error = 0x7f0a0548;
	public final static int text_view_masked_card_number = 0x7f0a0549;
	public final static int text_view_retry_message_detail = 0x7f0a054a;
	public final static int text_view_saved_card_bank_down_error = 0x7f0a054b;
	public final static int text_view_snooze_header = 0x7f0a054c;
	public final static int text_view_snooze_message = 0x7f0a054d;
	public final static int text_view_snooze_slow_user_header = 0x7f0a054e;
	public final static int text_view_transaction_snoozed_message1 = 0x7f0a054f;
	public final static int textinput_counter = 0x7f0a0550;
	public final static int textinput_error = 0x7f0a0551;
	public final static int textinput_helper_text = 0x7f0a0552;
	public final static int textinput_placeholder = 0x7f0a0553;
	public final static int textinput_prefix_text = 0x7f0a0554;
	public final static int textinput_suffix_text = 0x7f0a0555;
	public final static int textview_amount = 0x7f0a0556;
	public final static int textview_txnid = 0x7f0a0557;
	public final static int time = 0x7f0a0558;
	public final static int timestamp = 0x7f0a0559;
	public final static int title = 0x7f0a055a;
	public final static int title1 = 0x7f0a055b;
	public final static int title2 = 0x7f0a055c;
	public final static int titleDividerNoCustom = 0x7f0a055d;
	public final static int title_template = 0x7f0a055e;
	public final static int tl1 = 0x7f0a055f;
	public final static int tn0 = 0x7f0a0560;
	public final static int tn01 = 0x7f0a0561;
	public final static int tn02 = 0x7f0a0562;
	public final static int tn1 = 0x7f0a0563;
	public final static int tn10 = 0x7f0a0564;
	public final static int tn101 = 0x7f0a0565;
	public final static int tn106 = 0x7f0a0566;
	public final static int tn11 = 0x7f0a0567;
	public final static int tn111 = 0x7f0a0568;
	public final static int tn112 = 0x7f0a0569;
	public final static int tn113 = 0x7f0a056a;
	public final static int tn12 = 0x7f0a056b;
	public final static int tn121 = 0x7f0a056c;
	public final static int tn122 = 0x7f0a056d;
	public final static int tn13 = 0x7f0a056e;
	public final static int tn14 = 0x7f0a056f;
	public final static int tn15 = 0x7f0a0570;
	public final static int tn16 = 0x7f0a0571;
	public final static int tn17 = 0x7f0a0572;
	public final static int tn18 = 0x7f0a0573;
	public final static int tn19 = 0x7f0a0574;
	public final static int tn2 = 0x7f0a0575;
	public final static int tn20 = 0x7f0a0576;
	public final static int tn21 = 0x7f0a0577;
	public final static int tn22 = 0x7f0a0578;
	public final static int tn23 = 0x7f0a0579;
	public final static int tn24 = 0x7f0a057a;
	public final static int tn25 = 0x7f0a057b;
	public final static int tn26 = 0x7f0a057c;
	public final static int tn261 = 0x7f0a057d;
	public final static int tn267 = 0x7f0a057e;
	public final static int tn27 = 0x7f0a057f;
	public final static int tn28 = 0x7f0a0580;
	public final static int tn3 = 0x7f0a0581;
	public final static int tn32 = 0x7f0a0582;
	public final static int tn35 = 0x7f0a0583;
	public final static int tn38 = 0x7f0a0584;
	public final static int tn4 = 0x7f0a0585;
	public final static int tn41 = 0x7f0a0586;
	public final static int tn42 = 0x7f0a0587;
	public final static int tn5 = 0x7f0a0588;
	public final static int tn51 = 0x7f0a0589;
	public final static int tn52 = 0x7f0a058a;
	public final static int tn55 = 0x7f0a058b;
	public final static int tn6 = 0x7f0a058c;
	public final static int tn66 = 0x7f0a058d;
	public final static int tn7 = 0x7f0a058e;
	public final static int tn71 = 0x7f0a058f;
	public final static int tn8 = 0x7f0a0590;
	public final static int tn81 = 0x7f0a0591;
	public final static int tn82 = 0x7f0a0592;
	public final static int tn83 = 0x7f0a0593;
	public final static int tn84 = 0x7f0a0594;
	public final static int tn85 = 0x7f0a0595;
	public final static int tn9 = 0x7f0a0596;
	public final static int tnRaAddress = 0x7f0a0597;
	public final static int tn_note = 0x7f0a0598;
	public final static int tnbtn = 0x7f0a0599;
	public final static int tno1 = 0x7f0a059a;
	public final static int tno2 = 0x7f0a059b;
	public final static int tnoffice2 = 0x7f0a059c;
	public final static int tnoth12 = 0x7f0a059d;
	public final static int tnoth13 = 0x7f0a059e;
	public final static int tnoth14 = 0x7f0a059f;
	public final static int tnoth15 = 0x7f0a05a0;
	public final static int tnoth16 = 0x7f0a05a1;
	public final static int tnoth17 = 0x7f0a05a2;
	public final static int tnoth18 = 0x7f0a05a3;
	public final static int tnoth19 = 0x7f0a05a4;
	public final static int tnoth48 = 0x7f0a05a5;
	public final static int tnradio = 0x7f0a05a6;
	public final static int tnradiobtn = 0x7f0a05a7;
	public final static int todaydateet = 0x7f0a05a8;
	public final static int todaydatetv = 0x7f0a05a9;
	public final static int toggle = 0x7f0a05aa;
	public final static int top = 0x7f0a05ab;
	public final static int topPanel = 0x7f0a05ac;
	public final static int touch_outside = 0x7f0a05ad;
	public final static int tr1 = 0x7f0a05ae;
	public final static int tr10 = 0x7f0a05af;
	public final static int tr11 = 0x7f0a05b0;
	public final static int tr12 = 0x7f0a05b1;
	public final static int tr13 = 0x7f0a05b2;
	public final static int tr14 = 0x7f0a05b3;
	public final static int tr15 = 0x7f0a05b4;
	public final static int tr17 = 0x7f0a05b5;
	public final static int tr2 = 0x7f0a05b6;
	public final static int tr3 = 0x7f0a05b7;
	public final static int tr4 = 0x7f0a05b8;
	public final static int tr5 = 0x7f0a05b9;
	public final static int tr6 = 0x7f0a05ba;
	public final static int tr7 = 0x7f0a05bb;
	public final static int tr8 = 0x7f0a05bc;
	public final static int tr9 = 0x7f0a05bd;
	public final static int trans_overlay = 0x7f0a05be;
	public final static int transitionToEnd = 0x7f0a05bf;
	public final static int transitionToStart = 0x7f0a05c0;
	public final static int transition_current_scene = 0x7f0a05c1;
	public final static int transition_layout_save = 0x7f0a05c2;
	public final static int transition_position = 0x7f0a05c3;
	public final static int transition_scene_layoutid_cache = 0x7f0a05c4;
	public final static int transition_transform = 0x7f0a05c5;
	public final static int trash = 0x7f0a05c6;
	public final static int trfth_proof = 0x7f0a05c7;
	public final static int triangle = 0x7f0a05c8;
	public final static int trmth_proof = 0x7f0a05c9;
	public final static int tv1 = 0x7f0a05ca;
	public final static int tvAppNo = 0x7f0a05cb;
	public final static int tvApplNo = 0x7f0a05cc;
	public final static int tvCancelPaymentTitleText = 0x7f0a05cd;
	public final static int tvCollapsedOtp = 0x7f0a05ce;
	public final static int tvCollapsedOtpText = 0x7f0a05cf;
	public final static int tvDoNotCloseThisWindow = 0x7f0a05d0;
	public final static int tvDoYouWantToCancel = 0x7f0a05d1;
	public final static int tvEligibilityMessage = 0x7f0a05d2;
	public final static int tvError = 0x7f0a05d3;
	public final static int tvErrorMsg = 0x7f0a05d4;
	public final static int tvErrorMsgPassword = 0x7f0a05d5;
	public final static int tvHeading = 0x7f0a05d6;
	public final static int tvNo = 0x7f0a05d7;
	public final static int tvNoCostEmi = 0x7f0a05d8;
	public final static int tvOr = 0x7f0a05d9;
	public final static int tvProgressDialogSubText = 0x7f0a05da;
	public final static int tvProgressPleaseWait = 0x7f0a05db;
	public final static int tvResendOtp = 0x7f0a05dc;
	public final static int tvTitleText = 0x7f0a05dd;
	public final static int tvVerifyVpa = 0x7f0a05de;
	public final static int tvVpaName = 0x7f0a05df;
	public final static int tvWaitingForOtp = 0x7f0a05e0;
	public final static int tvZestmoneyTxt = 0x7f0a05e1;
	public final static int tv_addr6 = 0x7f0a05e2;
	public final static int tv_addr7 = 0x7f0a05e3;
	public final static int tv_addr8 = 0x7f0a05e4;
	public final static int tv_addrproof = 0x7f0a05e5;
	public final static int tv_addrupdt_otpauth = 0x7f0a05e6;
	public final static int tv_altsubdiv = 0x7f0a05e7;
	public final static int tv_appno = 0x7f0a05e8;
	public final static int tv_consent_text = 0x7f0a05e9;
	public final static int tv_csfnote = 0x7f0a05ea;
	public final static int tv_dmpan_genAckError = 0x7f0a05eb;
	public final static int tv_dmpan_genAckView = 0x7f0a05ec;
	public final static int tv_dob_proof = 0x7f0a05ed;
	public final static int tv_error_text = 0x7f0a05ee;
	public final static int tv_fbdnumber = 0x7f0a05ef;
	public final static int tv_idproof = 0x7f0a05f0;
	public final static int tv_learn_upi = 0x7f0a05f1;
	public final static int tv_mpan_ack = 0x7f0a05f2;
	public final static int tv_mpan_dob = 0x7f0a05f3;
	public final static int tv_mpan_email = 0x7f0a05f4;
	public final static int tv_mpan_emailId = 0x7f0a05f5;
	public final static int tv_mpan_genaadhaarNo = 0x7f0a05f6;
	public final static int tv_mpan_genack_dob = 0x7f0a05f7;
	public final static int tv_mpan_genack_pan = 0x7f0a05f8;
	public final static int tv_mpan_gstin = 0x7f0a05f9;
	public final static int tv_mpan_mobileNo = 0x7f0a05fa;
	public final static int tv_mpan_mobileno = 0x7f0a05fb;
	public final static int tv_mpan_otpauth = 0x7f0a05fc;
	public final static int tv_mpan_panno = 0x7f0a05fd;
	public final static int tv_nameofbuildvillage = 0x7f0a05fe;
	public final static int tv_otpError = 0x7f0a05ff;
	public final static int tv_reprintpan_dob = 0x7f0a0600;
	public final static int tv_reprintpan_email = 0x7f0a0601;
	public final static int tv_reprintpan_gstin = 0x7f0a0602;
	public final static int tv_reprintpan_mobileno = 0x7f0a0603;
	public final static int tv_reprintpan_panno = 0x7f0a0604;
	public final static int tv_reprintpan_pinno = 0x7f0a0605;
	public final static int tv_rslpost = 0x7f0a0606;
	public final static int tv_selectError = 0x7f0a0607;
	public final static int tv_tcd = 0x7f0a0608;
	public final static int tv_upi_info = 0x7f0a0609;
	public final static int tv_vpa_submit = 0x7f0a060a;
	public final static int tvaadhaar = 0x7f0a060b;
	public final static int tvadd_csfnote = 0x7f0a060c;
	public final static int tvadrupd_panentry = 0x7f0a060d;
	public final static int tvadrupdpanNo = 0x7f0a060e;
	public final static int tvadrupdt_aadhaarno = 0x7f0a060f;
	public final static int tvadrupdt_email = 0x7f0a0610;
	public final static int tvadrupdt_gstin = 0x7f0a0611;
	public final static int tvadrupdt_mobileno = 0x7f0a0612;
	public final static int tvadrupdttitle = 0x7f0a0613;
	public final static int tvageverify = 0x7f0a0614;
	public final static int tvappno_regen = 0x7f0a0615;
	public final static int tvbulet1 = 0x7f0a0616;
	public final static int tvbulet10 = 0x7f0a0617;
	public final static int tvbulet11 = 0x7f0a0618;
	public final static int tvbulet121 = 0x7f0a0619;
	public final static int tvbulet2 = 0x7f0a061a;
	public final static int tvbulet3 = 0x7f0a061b;
	public final static int tvbulet4 = 0x7f0a061c;
	public final static int tvbulet5 = 0x7f0a061d;
	public final static int tvbulet6 = 0x7f0a061e;
	public final static int tvbulet7 = 0x7f0a061f;
	public final static int tvbulet81 = 0x7f0a0620;
	public final static int tvbulet82 = 0x7f0a0621;
	public final static int tvbulet83 = 0x7f0a0622;
	public final static int tvbulet84 = 0x7f0a0623;
	public final static int tvbulet85 = 0x7f0a0624;
	public final static int tvbulet9 = 0x7f0a0625;
	public final static int tvcapacityOf = 0x7f0a0626;
	public final static int tvcapacityOf1 = 0x7f0a0627;
	public final static int tvchkamt = 0x7f0a0628;
	public final static int tvcountrynm = 0x7f0a0629;
	public final static int tvdobcsf = 0x7f0a062a;
	public final static int tvdresign = 0x7f0a062b;
	public final static int tvdrpnte = 0x7f0a062c;
	public final static int tvfatherNamecsf = 0x7f0a062d;
	public final static int tvfinallayout = 0x7f0a062e;
	public final static int tvfinallayout1 = 0x7f0a062f;
	public final static int tvfinallayout2 = 0x7f0a0630;
	public final static int tvforform = 0x7f0a0631;
	public final static int tvgd1 = 0x7f0a0632;
	public final static int tvgd10 = 0x7f0a0633;
	public final static int tvgd11 = 0x7f0a0634;
	public final static int tvgd121 = 0x7f0a0635;
	public final static int tvgd2 = 0x7f0a0636;
	public final static int tvgd3 = 0x7f0a0637;
	public final static int tvgd4 = 0x7f0a0638;
	public final static int tvgd5 = 0x7f0a0639;
	public final static int tvgd6 = 0x7f0a063a;
	public final static int tvgd7 = 0x7f0a063b;
	public final static int tvgd81 = 0x7f0a063c;
	public final static int tvgd82 = 0x7f0a063d;
	public final static int tvgd83 = 0x7f0a063e;
	public final static int tvgd84 = 0x7f0a063f;
	public final static int tvgd85 = 0x7f0a0640;
	public final static int tvgd9 = 0x7f0a0641;
	public final static int tvgdtxt = 0x7f0a0642;
	public final static int tvgfpdf = 0x7f0a0643;
	public final static int tvgstn = 0x7f0a0644;
	public final static int tvguideline1 = 0x7f0a0645;
	public final static int tvind_csfnote = 0x7f0a0646;
	public final static int tvipan_csfnote = 0x7f0a0647;
	public final static int tvmarque = 0x7f0a0648;
	public final static int tvmarquegetpan = 0x7f0a0649;
	public final static int tvmobileno = 0x7f0a064a;
	public final static int tvmpan = 0x7f0a064b;
	public final static int tvname = 0x7f0a064c;
	public final static int tvnumberofdoc = 0x7f0a064d;
	public final static int tvnumberofdoc1 = 0x7f0a064e;
	public final static int tvpanNo = 0x7f0a064f;
	public final static int tvpanproof = 0x7f0a0650;
	public final static int tvstate_un = 0x7f0a0651;
	public final static int tvstate_un2 = 0x7f0a0652;
	public final static int uid_addr1 = 0x7f0a0653;
	public final static int uid_addr2 = 0x7f0a0654;
	public final static int uid_addr3 = 0x7f0a0655;
	public final static int uid_addr4 = 0x7f0a0656;
	public final static int uid_address = 0x7f0a0657;
	public final static int uid_cd = 0x7f0a0658;
	public final static int uid_pin = 0x7f0a0659;
	public final static int uid_tn2 = 0x7f0a065a;
	public final static int uid_tn3 = 0x7f0a065b;
	public final static int uid_tn4 = 0x7f0a065c;
	public final static int uid_tn5 = 0x7f0a065d;
	public final static int uid_tn6 = 0x7f0a065e;
	public final static int uid_tn7 = 0x7f0a065f;
	public final static int uidentry = 0x7f0a0660;
	public final static int unchecked = 0x7f0a0661;
	public final static int underline = 0x7f0a0662;
	public final static int uniform = 0x7f0a0663;
	public final static int unlabeled = 0x7f0a0664;
	public final static int up = 0x7f0a0665;
	public final static int updateErrorView = 0x7f0a0666;
	public final static int upi_progressBar = 0x7f0a0667;
	public final static int uploadcontainer = 0x7f0a0668;
	public final static int useLogo = 0x7f0a0669;
	public final static int v_payu_review_line = 0x7f0a066a;
	public final static int verifyplace = 0x7f0a066b;
	public final static int vernamee = 0x7f0a066c;
	public final static int vernamet = 0x7f0a066d;
	public final static int view = 0x7f0a066e;
	public final static int viewLogo = 0x7f0a066f;
	public final static int viewOpenBottomSheet = 0x7f0a0670;
	public final static int view_offset_helper = 0x7f0a0671;
	public final static int view_tree_lifecycle_owner = 0x7f0a0672;
	public final static int view_tree_saved_state_registry_owner = 0x7f0a0673;
	public final static int view_tree_view_model_store_owner = 0x7f0a0674;
	public final static int visible = 0x7f0a0675;
	public final static int visible_removing_fragment_view_tag = 0x7f0a0676;
	public final static int waitingForOtp = 0x7f0a0677;
	/**
	 * webView1, 0x7f0a0678, and webview, 0x7f0a0679, are distinct adjacent ids. Uppercase V (86)
	 * sorts before lowercase v (118), so the camel-case name takes the lower value.
	 */
	public final static int webView1 = 0x7f0a0678;
	public final static int webview = 0x7f0a0679;
	public final static int wide = 0x7f0a067a;
	public final static int withText = 0x7f0a067b;
	public final static int withinBounds = 0x7f0a067c;
	public final static int wrap = 0x7f0a067d;
	public final static int wrap_content = 0x7f0a067e;
	public final static int wvCollect = 0x7f0a067f;
	public final static int zero_corner_chip = 0x7f0a0680;
	public final static int zipcodecsf = 0x7f0a0681;
	/**
	 * Last and largest value, 0x7f0a0682, which is 1666 above the first constant. Every value
	 * therefore lies from 0x7f0a0000 to 0x7f0a0682, and its top byte 0x7f is below 0x80, so each
	 * is a positive int and none overflows into a negative number.
	 */
	public final static int zipcodecsfoth = 0x7f0a0682;
}
