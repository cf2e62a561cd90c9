/*
 * Holds integer view ids as static constants of two kinds. The first kind is 182 literal numbers
 * in seven lettered sets: Upper with no suffix, 0 and 1, and Lower with 0 to 3. The second kind is
 * named fields that copy entries from the generated R.id class. The literals do not depend on R,
 * so they keep their values whatever the resource build assigns, while each named field follows
 * its R.id entry. Nothing here computes or checks ids at run time; callers read the fields
 * directly.
 */
package app.inject;

import com.quaretro.tongwo.R;

/**
 * Every field is static and final. The seven literal sets do not overlap, and each rises strictly
 * from A to Z, so no two literals are equal and all of them can serve together as distinct keys or
 * case labels.
 */
public final class ViewIds {

    /**
     * The Upper…0 set rises from 2131296883 at A0 to 2131297062 at Z0. It starts one past
     * resIdLowerZ1 (2131296882) and ends one before resIdLowerA2 (2131297063), so it fills the gap
     * between those two Lower sets exactly.
     */
    public static final int resIdUpperA0 = 2131296883;


    /**
     * The Upper…1 set runs from 2131297098 to 2131297127, mostly in steps of one. It skips
     * 2131297100 between B1 and C1, 2131297114 between O1 and P1, and 2131297117 and 2131297118
     * between Q1 and R1.
     */
    public static final int resIdUpperA1 = 2131297098;


    /**
     * The unsuffixed Upper set runs from 2131296491 to 2131296602 and starts right after
     * resIdLowerZ0 (2131296490). A to D are consecutive, and then E jumps 27 to 2131296521.
     */
    public static final int resIdUpperA = 2131296491;


    public static final int resIdUpperB0 = 2131296884;


    public static final int resIdUpperB1 = 2131297099;


    public static final int resIdUpperB = 2131296492;


    public static final int resIdUpperC0 = 2131296885;


    public static final int resIdUpperC1 = 2131297101;


    public static final int resIdUpperC = 2131296493;


    public static final int resIdUpperD0 = 2131296886;


    public static final int resIdUpperD1 = 2131297102;


    public static final int resIdUpperD = 2131296494;


    /**
     * E is the first letter where the unsuffixed and 0 sets leave steps of one: D0 2131296886 goes
     * to E0 2131296892.
     */
    public static final int resIdUpperE0 = 2131296892;


    public static final int resIdUpperE1 = 2131297103;


    public static final int resIdUpperE = 2131296521;


    public static final int resIdUpperF0 = 2131296922;


    public static final int resIdUpperF1 = 2131297104;


    public static final int resIdUpperF = 2131296544;


    public static final int resIdUpperG0 = 2131296927;


    public static final int resIdUpperG1 = 2131297105;


    public static final int resIdUpperG = 2131296569;


    public static final int resIdUpperH0 = 2131296928;


    public static final int resIdUpperH1 = 2131297106;


    public static final int resIdUpperH = 2131296570;


    public static final int resIdUpperI0 = 2131296958;


    public static final int resIdUpperI1 = 2131297107;


    public static final int resIdUpperI = 2131296571;


    public static final int resIdUpperJ0 = 2131296959;


    public static final int resIdUpperJ1 = 2131297108;


    public static final int resIdUpperJ = 2131296573;


    /**
     * K0 jumps from J0 2131296959 to 2131297023, a step of 64, the largest in the Upper…0 set.
     */
    public static final int resIdUpperK0 = 2131297023;


    public static final int resIdUpperK1 = 2131297109;


    public static final int resIdUpperK = 2131296574;


    public static final int resIdUpperL0 = 2131297024;


    public static final int resIdUpperL1 = 2131297110;


    public static final int resIdUpperL = 2131296575;


    public static final int resIdUpperM0 = 2131297025;


    public static final int resIdUpperM1 = 2131297111;


    public static final int resIdUpperM = 2131296576;


    public static final int resIdUpperN0 = 2131297030;


    public static final int resIdUpperN1 = 2131297112;


    public static final int resIdUpperN = 2131296578;


    public static final int resIdUpperO0 = 2131297044;


    public static final int resIdUpperO1 = 2131297113;


    public static final int resIdUpperO = 2131296579;


    public static final int resIdUpperP0 = 2131297045;


    public static final int resIdUpperP1 = 2131297115;


    public static final int resIdUpperP = 2131296581;


    public static final int resIdUpperQ0 = 2131297047;


    public static final int resIdUpperQ1 = 2131297116;


    public static final int resIdUpperQ = 2131296582;


    public static final int resIdUpperR0 = 2131297048;


    public static final int resIdUpperR1 = 2131297119;


    public static final int resIdUpperR = 2131296584;


    public static final int resIdUpperS0 = 2131297051;


    public static final int resIdUpperS1 = 2131297120;


    public static final int resIdUpperS = 2131296585;


    public static final int resIdUpperT0 = 2131297052;


    public static final int resIdUpperT1 = 2131297121;


    public static final int resIdUpperT = 2131296586;


    public static final int resIdUpperU0 = 2131297053;


    public static final int resIdUpperU1 = 2131297122;


    public static final int resIdUpperU = 2131296587;


    public static final int resIdUpperV0 = 2131297057;


    public static final int resIdUpperV1 = 2131297123;


    public static final int resIdUpperV = 2131296593;


    public static final int resIdUpperW0 = 2131297059;


    public static final int resIdUpperW1 = 2131297124;


    public static final int resIdUpperW = 2131296595;


    public static final int resIdUpperX0 = 2131297060;


    public static final int resIdUpperX1 = 2131297125;


    public static final int resIdUpperX = 2131296596;


    public static final int resIdUpperY0 = 2131297061;


    public static final int resIdUpperY1 = 2131297126;


    public static final int resIdUpperY = 2131296598;


    public static final int resIdUpperZ0 = 2131297062;


    public static final int resIdUpperZ1 = 2131297127;


    /**
     * This is the top of the unsuffixed set. resIdLowerA1 begins at 2131296604, so 2131296603
     * belongs to none of the seven sets.
     */
    public static final int resIdUpperZ = 2131296602;


    /**
     * The Lower sets carry four suffixes, 0 to 3, one more than the Upper sets. Lower…0 runs from
     * 2131296368 to 2131296490 and is the lowest of all seven sets, so resIdLowerA0 is the
     * smallest literal in the class.
     */
    public static final int resIdLowerA0 = 2131296368;


    /**
     * Lower…1 runs from 2131296604 to 2131296882. Its steps widen near the end: U1 is 2131296724,
     * V1 2131296776, W1 2131296797 and X1 2131296880.
     */
    public static final int resIdLowerA1 = 2131296604;


    /**
     * Lower…2 runs from 2131297063 to 2131297095 and sits between resIdUpperZ0 (2131297062) and
     * resIdUpperA1 (2131297098), so 2131297096 and 2131297097 fall in no set.
     */
    public static final int resIdLowerA2 = 2131297063;


    /**
     * Lower…3 is the highest set, from 2131297128 to 2131297207, and starts one past resIdUpperZ1
     * (2131297127); resIdLowerZ3 is therefore the largest literal in the class.
     */
    public static final int resIdLowerA3 = 2131297128;


    public static final int resIdLowerB0 = 2131296369;


    public static final int resIdLowerB1 = 2131296605;


    public static final int resIdLowerB2 = 2131297065;


    public static final int resIdLowerB3 = 2131297129;


    public static final int resIdLowerC0 = 2131296380;


    public static final int resIdLowerC1 = 2131296609;


    public static final int resIdLowerC2 = 2131297066;


    public static final int resIdLowerC3 = 2131297131;


    public static final int resIdLowerD0 = 2131296393;


    public static final int resIdLowerD1 = 2131296660;


    public static final int resIdLowerD2 = 2131297067;


    public static final int resIdLowerD3 = 2131297132;


    public static final int resIdLowerE0 = 2131296395;


    public static final int resIdLowerE1 = 2131296661;


    public static final int resIdLowerE2 = 2131297068;


    public static final int resIdLowerE3 = 2131297133;


    public static final int resIdLowerF0 = 2131296396;


    public static final int resIdLowerF1 = 2131296662;


    public static final int resIdLowerF2 = 2131297069;


    public static final int resIdLowerF3 = 2131297135;


    public static final int resIdLowerG0 = 2131296397;


    public static final int resIdLowerG1 = 2131296663;


    public static final int resIdLowerG2 = 2131297070;


    public static final int resIdLowerG3 = 2131297136;


    public static final int resIdLowerH0 = 2131296400;


    public static final int resIdLowerH1 = 2131296664;


    public static final int resIdLowerH2 = 2131297072;


    public static final int resIdLowerH3 = 2131297137;


    public static final int resIdLowerI0 = 2131296401;


    public static final int resIdLowerI1 = 2131296665;


    public static final int resIdLowerI2 = 2131297075;


    public static final int resIdLowerI3 = 2131297138;


    public static final int resIdLowerJ0 = 2131296403;


    public static final int resIdLowerJ1 = 2131296666;


    public static final int resIdLowerJ2 = 2131297076;


    public static final int resIdLowerJ3 = 2131297139;


    public static final int resIdLowerK0 = 2131296427;


    public static final int resIdLowerK1 = 2131296667;


    public static final int resIdLowerK2 = 2131297077;


    public static final int resIdLowerK3 = 2131297141;


    public static final int resIdLowerL0 = 2131296430;


    public static final int resIdLowerL1 = 2131296668;


    public static final int resIdLowerL2 = 2131297078;


    public static final int resIdLowerL3 = 2131297142;


    /**
     * Lower…0 jumps from L0 2131296430 to M0 2131296477. From M0 to Z0 (2131296490) it then runs
     * in steps of one, 14 letters over 13 steps.
     */
    public static final int resIdLowerM0 = 2131296477;


    public static final int resIdLowerM1 = 2131296669;


    public static final int resIdLowerM2 = 2131297079;


    public static final int resIdLowerM3 = 2131297143;


    public static final int resIdLowerN0 = 2131296478;


    public static final int resIdLowerN1 = 2131296670;


    public static final int resIdLowerN2 = 2131297080;


    public static final int resIdLowerN3 = 2131297144;


    public static final int resIdLowerO0 = 2131296479;


    public static final int resIdLowerO1 = 2131296671;


    public static final int resIdLowerO2 = 2131297081;


    /**
     * O3 at 2131297175 jumps 31 past N3 (2131297144); A3 to N3 all stay between 2131297128 and
     * 2131297144.
     */
    public static final int resIdLowerO3 = 2131297175;


    public static final int resIdLowerP0 = 2131296480;


    public static final int resIdLowerP1 = 2131296674;


    public static final int resIdLowerP2 = 2131297082;


    public static final int resIdLowerP3 = 2131297177;


    public static final int resIdLowerQ0 = 2131296481;


    public static final int resIdLowerQ1 = 2131296677;


    public static final int resIdLowerQ2 = 2131297083;


    public static final int resIdLowerQ3 = 2131297180;


    public static final int resIdLowerR0 = 2131296482;


    public static final int resIdLowerR1 = 2131296679;


    public static final int resIdLowerR2 = 2131297084;


    public static final int resIdLowerR3 = 2131297182;


    public static final int resIdLowerS0 = 2131296483;


    public static final int resIdLowerS1 = 2131296680;


    public static final int resIdLowerS2 = 2131297085;


    public static final int resIdLowerS3 = 2131297184;


    public static final int resIdLowerT0 = 2131296484;


    public static final int resIdLowerT1 = 2131296683;


    public static final int resIdLowerT2 = 2131297086;


    public static final int resIdLowerT3 = 2131297185;


    public static final int resIdLowerU0 = 2131296485;


    public static final int resIdLowerU1 = 2131296724;


    public static final int resIdLowerU2 = 2131297087;


    public static final int resIdLowerU3 = 2131297186;


    public static final int resIdLowerV0 = 2131296486;


    public static final int resIdLowerV1 = 2131296776;


    public static final int resIdLowerV2 = 2131297088;


    /**
     * V3 at 2131297201 is 15 above U3 (2131297186). V3 to Y3 are then consecutive, and Z3 skips to
     * 2131297207.
     */
    public static final int resIdLowerV3 = 2131297201;


    public static final int resIdLowerW0 = 2131296487;


    public static final int resIdLowerW1 = 2131296797;


    public static final int resIdLowerW2 = 2131297091;


    public static final int resIdLowerW3 = 2131297202;


    public static final int resIdLowerX0 = 2131296488;


    public static final int resIdLowerX1 = 2131296880;


    public static final int resIdLowerX2 = 2131297093;


    public static final int resIdLowerX3 = 2131297203;


    public static final int resIdLowerY0 = 2131296489;


    public static final int resIdLowerY1 = 2131296881;


    public static final int resIdLowerY2 = 2131297094;


    public static final int resIdLowerY3 = 2131297204;


    public static final int resIdLowerZ0 = 2131296490;


    public static final int resIdLowerZ1 = 2131296882;


    public static final int resIdLowerZ2 = 2131297095;


    /**
     * A new literal has to be checked against all seven ranges, because a value inside another
     * set's range could equal an existing id and break the rule that every literal is distinct.
     */
    public static final int resIdLowerZ3 = 2131297207;



    // The view ids the screens read.
    public static final int btnConfirm = R.id.btnConfirm;
    /**
     * Each field from here on copies the R.id entry of the same name. It needs that id to be
     * declared in the resources for the class to compile, and it takes whatever value the resource
     * build assigns.
     */
    public static final int calendarDayView = R.id.calendarDayView;
    /**
     * The three …Family container ids pair with the tvFirst…, tvSecond… and tvThird… name, number
     * and current ids further down, one trio per slot.
     */
    public static final int clFirstFamily = R.id.clFirstFamily;
    public static final int clOne = R.id.clOne;
    public static final int clSecondFirstFamily = R.id.clSecondFirstFamily;
    public static final int clThirdFamily = R.id.clThirdFamily;
    public static final int clThree = R.id.clThree;
    public static final int clTwo = R.id.clTwo;
    public static final int etAdvise = R.id.etAdvise;
    public static final int etContent = R.id.etContent;
    public static final int etDetail = R.id.etDetail;
    public static final int etFamilyName = R.id.etFamilyName;
    public static final int etFamilyNumber = R.id.etFamilyNumber;
    public static final int etHousework = R.id.etHousework;
    public static final int etLocation = R.id.etLocation;
    public static final int etMonthGoal = R.id.etMonthGoal;
    public static final int etName = R.id.etName;
    public static final int etNick = R.id.etNick;
    public static final int etNote = R.id.etNote;
    public static final int etPhoneNumber = R.id.etPhoneNumber;
    public static final int etRole = R.id.etRole;
    public static final int etStatus = R.id.etStatus;
    public static final int etTemplateName = R.id.etTemplateName;
    public static final int etVerifyCode = R.id.etVerifyCode;
    public static final int etYearGoal = R.id.etYearGoal;
    public static final int houseworkCard = R.id.houseworkCard;
    public static final int ivAddHousework = R.id.ivAddHousework;
    public static final int ivAssigneeAvatar = R.id.ivAssigneeAvatar;
    public static final int ivAvatar = R.id.ivAvatar;
    /**
     * ivAvatarOne, ivAvatarTwo and ivAvatarThree go with the tvNick…, tvScore… and viewProgress…
     * One/Two/Three ids below; sorting by name puts Three before Two in each trio.
     */
    public static final int ivAvatarOne = R.id.ivAvatarOne;
    public static final int ivAvatarThree = R.id.ivAvatarThree;
    public static final int ivAvatarTwo = R.id.ivAvatarTwo;
    public static final int ivCalorie = R.id.ivCalorie;
    public static final int ivChampionAvatar = R.id.ivChampionAvatar;
    public static final int ivCheckAgreement = R.id.ivCheckAgreement;
    public static final int ivClose = R.id.ivClose;
    public static final int ivCostTime = R.id.ivCostTime;
    public static final int ivEdit = R.id.ivEdit;
    public static final int ivFilter = R.id.ivFilter;
    public static final int ivHousework = R.id.ivHousework;
    public static final int ivHouseworkIcon = R.id.ivHouseworkIcon;
    public static final int ivLogin = R.id.ivLogin;
    public static final int ivOption = R.id.ivOption;
    public static final int ivPin = R.id.ivPin;
    public static final int ivReward = R.id.ivReward;
    public static final int ivTemplateIcon = R.id.ivTemplateIcon;
    public static final int ivWeChat = R.id.ivWeChat;
    public static final int llDescEntrance = R.id.llDescEntrance;
    public static final int llFamilyInfo = R.id.llFamilyInfo;
    public static final int llMenuContainer = R.id.llMenuContainer;
    public static final int llSetting = R.id.llSetting;
    public static final int miIndicator = R.id.miIndicator;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int rvFamily = R.id.rvFamily;
    public static final int rvMedal = R.id.rvMedal;
    public static final int rvMember = R.id.rvMember;
    /**
     * sAllDay and switchAllDay copy two separate R.id entries, so changing one resource leaves the
     * other field's value as it was.
     */
    public static final int sAllDay = R.id.sAllDay;
    public static final int seekBar = R.id.seekBar;
    public static final int switchAllDay = R.id.switchAllDay;
    public static final int tlCalendar = R.id.tlCalendar;
    public static final int toolbar = R.id.toolbar;
    public static final int tvAction = R.id.tvAction;
    public static final int tvActionMore = R.id.tvActionMore;
    /**
     * tvAppName comes before tvApplyTip because the list keeps character-code order, where capital
     * N sorts before lower-case l; a new entry goes at its place in that order.
     */
    public static final int tvAgreement = R.id.tvAgreement;
    public static final int tvAppName = R.id.tvAppName;
    public static final int tvApplyTip = R.id.tvApplyTip;
    public static final int tvAssignName = R.id.tvAssignName;
    public static final int tvBithSelect = R.id.tvBithSelect;
    public static final int tvCalorie = R.id.tvCalorie;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvChampion = R.id.tvChampion;
    public static final int tvChampionScore = R.id.tvChampionScore;
    public static final int tvConfirm = R.id.tvConfirm;
    public static final int tvCostTime = R.id.tvCostTime;
    public static final int tvCountDown = R.id.tvCountDown;
    public static final int tvCreateFamily = R.id.tvCreateFamily;
    public static final int tvDateSelect = R.id.tvDateSelect;
    public static final int tvDeadline = R.id.tvDeadline;
    public static final int tvDesc = R.id.tvDesc;
    public static final int tvEndDateSelect = R.id.tvEndDateSelect;
    public static final int tvFamilyName = R.id.tvFamilyName;
    public static final int tvFamilyNumber = R.id.tvFamilyNumber;
    public static final int tvFirstCurrent = R.id.tvFirstCurrent;
    public static final int tvFirstFamilyName = R.id.tvFirstFamilyName;
    public static final int tvFirstFamilyNumber = R.id.tvFirstFamilyNumber;
    public static final int tvGame = R.id.tvGame;
    public static final int tvGetVerifyCode = R.id.tvGetVerifyCode;
    public static final int tvGreet = R.id.tvGreet;
    public static final int tvHousework = R.id.tvHousework;
    public static final int tvIndicator = R.id.tvIndicator;
    public static final int tvJoin = R.id.tvJoin;
    public static final int tvLocalNumber = R.id.tvLocalNumber;
    public static final int tvLogin = R.id.tvLogin;
    public static final int tvMonthDate = R.id.tvMonthDate;
    public static final int tvNick = R.id.tvNick;
    public static final int tvNickOne = R.id.tvNickOne;
    public static final int tvNickThree = R.id.tvNickThree;
    public static final int tvNickTwo = R.id.tvNickTwo;
    public static final int tvNote = R.id.tvNote;
    public static final int tvOwner = R.id.tvOwner;
    public static final int tvRepeat = R.id.tvRepeat;
    public static final int tvReward = R.id.tvReward;
    public static final int tvSave = R.id.tvSave;
    public static final int tvScore = R.id.tvScore;
    public static final int tvScoreOne = R.id.tvScoreOne;
    public static final int tvScoreThree = R.id.tvScoreThree;
    public static final int tvScoreTwo = R.id.tvScoreTwo;
    public static final int tvSearch = R.id.tvSearch;
    public static final int tvSecondCurrent = R.id.tvSecondCurrent;
    public static final int tvSecondFamilyName = R.id.tvSecondFamilyName;
    public static final int tvSecondFamilyNumber = R.id.tvSecondFamilyNumber;
    public static final int tvShakeTip = R.id.tvShakeTip;
    public static final int tvStartDateSelect = R.id.tvStartDateSelect;
    public static final int tvSubmit = R.id.tvSubmit;
    public static final int tvSubmitIdea = R.id.tvSubmitIdea;
    /**
     * The tvSuggestion ids have four slots, First to Fourth, while the One/Two/Three sets such as
     * tvScore stop at three; character order puts Fourth before Second.
     */
    public static final int tvSuggestionFirst = R.id.tvSuggestionFirst;
    public static final int tvSuggestionFourth = R.id.tvSuggestionFourth;
    public static final int tvSuggestionSecond = R.id.tvSuggestionSecond;
    public static final int tvSuggestionThird = R.id.tvSuggestionThird;
    public static final int tvTab = R.id.tvTab;
    public static final int tvThirdCurrent = R.id.tvThirdCurrent;
    public static final int tvThirdFamilyName = R.id.tvThirdFamilyName;
    public static final int tvThirdFamilyNumber = R.id.tvThirdFamilyNumber;
    public static final int tvTime = R.id.tvTime;
    public static final int tvToday = R.id.tvToday;
    public static final int tvTopic = R.id.tvTopic;
    public static final int tvVerifyCodeSubtitle = R.id.tvVerifyCodeSubtitle;
    public static final int vEmptyFamilyTip = R.id.vEmptyFamilyTip;
    public static final int viewProgressOne = R.id.viewProgressOne;
    public static final int viewProgressThree = R.id.viewProgressThree;
    public static final int viewProgressTwo = R.id.viewProgressTwo;
    public static final int vpCalendar = R.id.vpCalendar;
    /**
     * This is the last entry in character order; vpCalendar comes just before it because C sorts
     * before S.
     */
    public static final int vpSheet = R.id.vpSheet;
}
