package app.inject;

/**
 * Each upper letter has three IDs (suffix 0, 1, none) and each lower letter has four (0 to 3).
 */
public final class ViewIds {

    /**
     * Within one suffix series the values rise with the letter but are not contiguous, so none can
     * be computed from another by offset.
     */
    public static final int resIdUpperA0 = 2131296883;


    /**
     * Series 1 steps by 1 from A to B (2131297098 to 2131297099) but by 2 from B to C (2131297099
     * to 2131297101).
     */
    public static final int resIdUpperA1 = 2131297098;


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
     * Series 0 jumps here: D0 is 2131296886 and E0 is 2131296892, not 2131296887.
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


    public static final int resIdUpperZ = 2131296602;


    /**
     * Lower series 0 also has gaps: B0 is 2131296369 but C0 is 2131296380.
     */
    public static final int resIdLowerA0 = 2131296368;


    public static final int resIdLowerA1 = 2131296604;


    public static final int resIdLowerA2 = 2131297063;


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
     * Lower series 3 jumps from N3 2131297144 to O3 2131297175.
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


    public static final int resIdLowerZ3 = 2131297207;


}
