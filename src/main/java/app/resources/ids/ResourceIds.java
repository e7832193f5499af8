/*
 * Holds fixed integer data: 253 int constants with values from 0 to 64, and 32 int arrays of
 * 32-bit ids with between 1 and 65 elements each. The constants are zero-based positions, but
 * nothing in the code ties a constant to a particular array, so each pairing exists only in the
 * code that reads both. Everything is static and final and is set when the class initializes;
 * there are no methods and no instance state. A constant is a usable position in an array only if
 * its value is below that array's length, or reading it throws ArrayIndexOutOfBoundsException.
 */
package app.resources.ids;

// Styleable attribute indices and the attribute id arrays they index into.
public final class ResourceIds {

  /**
   * Each of these int fields is a compile-time constant, so javac copies its value, here 4, into
   * every class that reads it. A caller compiled against an old value keeps that old value until
   * it is recompiled too.
   */
  public static final int resId001 = 0x00000004;

  /**
   * 0x17 is 23, which needs an array of at least 24 elements. Only styleableIds05 (42) and
   * styleableIds31 (65) are that long, so this position can only select from one of those two.
   */
  public static final int resId002 = 0x00000017;

  public static final int resId003 = 0x0000000e;

  /**
   * 0x2f is 47, which is past the last position of styleableIds05 (41). That leaves
   * styleableIds31, with positions 0 to 64, as the only array here it can index.
   */
  public static final int resId004 = 0x0000002f;

  public static final int resId005 = 0x00000022;

  /**
   * Zero is a valid position in every array in this class, because even the shortest ones, such as
   * styleableIds10 and styleableIds13, hold one element.
   */
  public static final int resId006 = 0x00000000;

  /**
   * This has the same value as resId007 (0x0c, 12). Equal values do not clash, because a position
   * only means something together with the array it is applied to.
   */
  public static final int resId007 = 0x0000000c;

  public static final int resId008 = 0x00000003;

  public static final int resId009 = 0x00000008;

  public static final int resId010 = 0x00000016;

  public static final int resId011 = 0x00000002;

  public static final int resId012 = 0x00000001;

  public static final int resId013 = 0x00000002;

  public static final int resId014 = 0x00000009;

  public static final int resId015 = 0x00000003;

  public static final int resId016 = 0x00000000;

  public static final int resId017 = 0x0000000c;

  public static final int resId018 = 0x0000000b;

  public static final int resId019 = 0x00000000;

  public static final int resId020 = 0x00000002;

  /**
   * 0x1b is 27, the same value as resId034. Like resId002, it fits only the two arrays with more
   * than 27 elements.
   */
  public static final int resId021 = 0x0000001b;

  public static final int resId022 = 0x00000003;

  public static final int resId023 = 0x00000000;

  public static final int resId024 = 0x00000029;

  public static final int resId025 = 0x00000019;

  public static final int resId026 = 0x00000027;

  public static final int resId027 = 0x00000005;

  /**
   * 0x3c is 60. Only styleableIds31 reaches that far: 60 is below 65, so it is the sixth position
   * from the end.
   */
  public static final int resId028 = 0x0000003c;

  public static final int resId029 = 0x00000001;

  public static final int resId030 = 0x00000006;

  public static final int resId031 = 0x0000003e;

  public static final int resId032 = 0x00000031;

  public static final int resId033 = 0x0000000a;

  public static final int resId034 = 0x0000001b;

  public static final int resId035 = 0x00000023;

  public static final int resId036 = 0x00000001;

  public static final int resId037 = 0x00000009;

  public static final int resId038 = 0x00000024;

  public static final int resId039 = 0x0000003a;

  public static final int resId040 = 0x00000001;

  public static final int resId041 = 0x00000000;

  public static final int resId042 = 0x00000007;

  public static final int resId043 = 0x00000016;

  public static final int resId044 = 0x00000006;

  /**
   * 0x40 is 64, the largest value among all the constants. It equals the last position of
   * styleableIds31 exactly, so removing any element from that array would make this index run past
   * the end.
   */
  public static final int resId045 = 0x00000040;

  public static final int resId046 = 0x00000000;

  public static final int resId047 = 0x00000035;

  public static final int resId048 = 0x00000009;

  public static final int resId049 = 0x00000003;

  public static final int resId050 = 0x00000002;

  public static final int resId051 = 0x00000004;

  public static final int resId052 = 0x00000000;

  public static final int resId053 = 0x00000020;

  public static final int resId054 = 0x00000005;

  public static final int resId055 = 0x00000000;

  public static final int resId056 = 0x00000008;

  public static final int resId057 = 0x00000011;

  /**
   * 0x3f is 63, one below the largest value. It points to the second-to-last element of
   * styleableIds31.
   */
  public static final int resId058 = 0x0000003f;

  public static final int resId059 = 0x00000007;

  public static final int resId060 = 0x00000002;

  public static final int resId061 = 0x0000000e;

  public static final int resId062 = 0x00000023;

  public static final int resId063 = 0x00000000;

  public static final int resId064 = 0x00000005;

  public static final int resId065 = 0x00000001;

  public static final int resId066 = 0x00000003;

  public static final int resId067 = 0x00000026;

  /**
   * 0x3b is 59, which again is within range only for styleableIds31.
   */
  public static final int resId068 = 0x0000003b;

  public static final int resId069 = 0x00000003;

  public static final int resId070 = 0x00000009;

  public static final int resId071 = 0x00000001;

  public static final int resId072 = 0x0000001c;

  public static final int resId073 = 0x00000002;

  public static final int resId074 = 0x00000004;

  public static final int resId075 = 0x00000014;

  public static final int resId076 = 0x00000001;

  public static final int resId077 = 0x00000000;

  public static final int resId078 = 0x0000001f;

  public static final int resId079 = 0x00000001;

  public static final int resId080 = 0x00000002;

  public static final int resId081 = 0x00000006;

  public static final int resId082 = 0x0000000a;

  public static final int resId083 = 0x0000001c;

  public static final int resId084 = 0x00000009;

  public static final int resId085 = 0x00000000;

  public static final int resId086 = 0x00000004;

  public static final int resId087 = 0x00000001;

  public static final int resId088 = 0x00000006;

  public static final int resId089 = 0x00000003;

  public static final int resId090 = 0x00000006;

  public static final int resId091 = 0x00000009;

  /**
   * 0x2b is 43. It is two past the end of styleableIds05, whose last position is 41, so it too
   * fits only styleableIds31.
   */
  public static final int resId092 = 0x0000002b;

  public static final int resId093 = 0x00000019;

  public static final int resId094 = 0x0000002a;

  public static final int resId095 = 0x00000004;

  public static final int resId096 = 0x0000001f;

  public static final int resId097 = 0x00000002;

  public static final int resId098 = 0x00000006;

  public static final int resId099 = 0x0000001e;

  public static final int resId100 = 0x00000001;

  public static final int resId101 = 0x0000000d;

  public static final int resId102 = 0x00000024;

  /**
   * 0x3d is 61. Inserting elements early in styleableIds31 would shift the element this value
   * selects, just as it would for every other high index.
   */
  public static final int resId103 = 0x0000003d;

  public static final int resId104 = 0x00000001;

  public static final int resId105 = 0x00000033;

  public static final int resId106 = 0x00000001;

  public static final int resId107 = 0x0000000d;

  public static final int resId108 = 0x00000006;

  public static final int resId109 = 0x00000003;

  public static final int resId110 = 0x00000021;

  public static final int resId111 = 0x00000010;

  public static final int resId112 = 0x00000005;

  public static final int resId113 = 0x0000000d;

  public static final int resId114 = 0x00000007;

  public static final int resId115 = 0x00000005;

  public static final int resId116 = 0x00000001;

  public static final int resId117 = 0x00000003;

  public static final int resId118 = 0x00000001;

  public static final int resId119 = 0x0000001d;

  public static final int resId120 = 0x00000001;

  public static final int resId121 = 0x00000004;

  public static final int resId122 = 0x00000005;

  public static final int resId123 = 0x00000008;

  public static final int resId124 = 0x0000000e;

  public static final int resId125 = 0x00000002;

  public static final int resId126 = 0x00000003;

  public static final int resId127 = 0x00000009;

  public static final int resId128 = 0x00000007;

  public static final int resId129 = 0x0000000f;

  public static final int resId130 = 0x00000006;

  public static final int resId131 = 0x00000007;

  public static final int resId132 = 0x00000025;

  public static final int resId133 = 0x00000001;

  public static final int resId134 = 0x0000000f;

  public static final int resId135 = 0x00000003;

  public static final int resId136 = 0x00000006;

  public static final int resId137 = 0x0000001d;

  public static final int resId138 = 0x0000001a;

  public static final int resId139 = 0x00000001;

  public static final int resId140 = 0x00000007;

  public static final int resId141 = 0x00000013;

  public static final int resId142 = 0x00000012;

  public static final int resId143 = 0x00000000;

  public static final int resId144 = 0x00000006;

  public static final int resId145 = 0x00000004;

  public static final int resId146 = 0x00000000;

  public static final int resId147 = 0x00000001;

  /**
   * A zero index selects the first element, which in every array is its smallest id, since each
   * array is stored in ascending numeric order.
   */
  public static final int resId148 = 0x00000000;

  public static final int resId149 = 0x00000007;

  public static final int resId150 = 0x00000000;

  public static final int resId151 = 0x00000007;

  public static final int resId152 = 0x00000012;

  public static final int resId153 = 0x00000000;

  public static final int resId154 = 0x00000036;

  public static final int resId155 = 0x00000005;

  public static final int resId156 = 0x00000002;

  public static final int resId157 = 0x0000000a;

  public static final int resId158 = 0x00000001;

  public static final int resId159 = 0x00000002;

  public static final int resId160 = 0x00000030;

  public static final int resId161 = 0x00000002;

  public static final int resId162 = 0x00000027;

  public static final int resId163 = 0x00000002;

  public static final int resId164 = 0x00000008;

  public static final int resId165 = 0x00000000;

  public static final int resId166 = 0x00000008;

  /**
   * 0x39 is 57, which is within range only in styleableIds31.
   */
  public static final int resId167 = 0x00000039;

  public static final int resId168 = 0x0000000e;

  public static final int resId169 = 0x00000002;

  public static final int resId170 = 0x00000017;

  public static final int resId171 = 0x00000010;

  public static final int resId172 = 0x0000002e;

  public static final int resId173 = 0x00000001;

  public static final int resId174 = 0x00000002;

  public static final int resId175 = 0x0000000b;

  public static final int resId176 = 0x0000000b;

  public static final int resId177 = 0x00000022;

  public static final int resId178 = 0x00000000;

  public static final int resId179 = 0x00000008;

  public static final int resId180 = 0x00000002;

  public static final int resId181 = 0x0000000a;

  public static final int resId182 = 0x00000000;

  public static final int resId183 = 0x0000000d;

  public static final int resId184 = 0x00000000;

  public static final int resId185 = 0x00000007;

  public static final int resId186 = 0x00000011;

  public static final int resId187 = 0x00000000;

  public static final int resId188 = 0x0000000b;

  public static final int resId189 = 0x00000000;

  public static final int resId190 = 0x00000020;

  public static final int resId191 = 0x00000015;

  public static final int resId192 = 0x00000001;

  public static final int resId193 = 0x00000000;

  public static final int resId194 = 0x0000001a;

  public static final int resId195 = 0x00000000;

  public static final int resId196 = 0x0000002d;

  public static final int resId197 = 0x00000005;

  public static final int resId198 = 0x0000000c;

  public static final int resId199 = 0x00000010;

  public static final int resId200 = 0x00000004;

  public static final int resId201 = 0x00000004;

  public static final int resId202 = 0x00000014;

  public static final int resId203 = 0x00000028;

  public static final int resId204 = 0x00000008;

  /**
   * resId205 through resId208 are all zero. They select the first element of whichever arrays they
   * are used with.
   */
  public static final int resId205 = 0x00000000;

  public static final int resId206 = 0x00000000;

  public static final int resId207 = 0x00000000;

  public static final int resId208 = 0x00000000;

  public static final int resId209 = 0x00000015;

  public static final int resId210 = 0x00000014;

  public static final int resId211 = 0x00000002;

  public static final int resId212 = 0x00000005;

  public static final int resId213 = 0x00000013;

  public static final int resId214 = 0x00000006;

  public static final int resId215 = 0x00000002;

  public static final int resId216 = 0x00000001;

  /**
   * 0x32 is 50, which fits only styleableIds31.
   */
  public static final int resId217 = 0x00000032;

  public static final int resId218 = 0x00000005;

  public static final int resId219 = 0x00000013;

  public static final int resId220 = 0x0000002c;

  public static final int resId221 = 0x00000001;

  public static final int resId222 = 0x00000007;

  public static final int resId223 = 0x00000029;

  public static final int resId224 = 0x0000000c;

  public static final int resId225 = 0x00000021;

  public static final int resId226 = 0x00000001;

  public static final int resId227 = 0x00000025;

  public static final int resId228 = 0x00000004;

  public static final int resId229 = 0x00000010;

  public static final int resId230 = 0x0000000a;

  public static final int resId231 = 0x00000004;

  public static final int resId232 = 0x0000000e;

  public static final int resId233 = 0x00000009;

  public static final int resId234 = 0x00000018;

  public static final int resId235 = 0x00000006;

  public static final int resId236 = 0x00000001;

  public static final int resId237 = 0x00000004;

  public static final int resId238 = 0x00000003;

  public static final int resId239 = 0x00000001;

  public static final int resId240 = 0x00000018;

  public static final int resId241 = 0x00000000;

  public static final int resId242 = 0x00000028;

  public static final int resId243 = 0x00000008;

  public static final int resId244 = 0x0000000f;

  public static final int resId245 = 0x00000002;

  public static final int resId246 = 0x00000001;

  public static final int resId247 = 0x00000000;

  public static final int resId248 = 0x0000000f;

  /**
   * 0x34 is 52, which again falls only within styleableIds31.
   */
  public static final int resId249 = 0x00000034;

  public static final int resId250 = 0x00000005;

  public static final int resId251 = 0x0000001e;

  public static final int resId252 = 0x0000000c;

  /**
   * This is the last index constant, and it is zero. The id arrays follow.
   */
  public static final int resId253 = 0x00000000;

  /**
   * Eight ids in ascending order, so positions 0 to 7 are valid. final fixes only the array
   * reference: any code can still overwrite an element, and every later reader then sees the new
   * value at that position.
   */
  public static final int[] styleableIds01 = {
    0x010100d4,
    0x0101048f,
    0x01010540,
    0x7f04015f,
    0x7f040174,
    0x7f04024c,
    0x7f04024d,
    0x7f040396,
  };

  /**
   * Two elements, so only the values 0 and 1 index this array.
   */
  public static final int[] styleableIds02 = {
    0x7f040249,
    0x7f04024a,
  };

  /**
   * Seven ids, giving positions 0 to 6.
   */
  public static final int[] styleableIds03 = {
    0x7f040044,
    0x7f04004e,
    0x7f040050,
    0x7f0401ce,
    0x7f040296,
    0x7f0402ca,
    0x7f040453,
  };

  /**
   * Eighteen ids. The last two, 0x7f040359 and 0x7f04035c, also appear in styleableIds05, 14, 20
   * and 31, each time at a different position.
   */
  public static final int[] styleableIds04 = {
    0x0101011f,
    0x01010440,
    0x7f04004c,
    0x7f04006f,
    0x7f040070,
    0x7f040071,
    0x7f040072,
    0x7f040073,
    0x7f040075,
    0x7f040076,
    0x7f040077,
    0x7f0401b3,
    0x7f0402d7,
    0x7f0402d9,
    0x7f0402da,
    0x7f0402dd,
    0x7f040359,
    0x7f04035c,
  };

  /**
   * 42 elements, the second-longest array. Its positions run from 0 to 41 (0x29), so it takes
   * resId024 (0x29) but nothing higher.
   */
  public static final int[] styleableIds05 = {
    0x01010034,
    0x01010095,
    0x01010098,
    0x010100ab,
    0x0101011f,
    0x0101014f,
    0x010101e5,
    0x7f0400a7,
    0x7f0400a8,
    0x7f0400ab,
    0x7f0400ac,
    0x7f0400ae,
    0x7f0400af,
    0x7f0400b0,
    0x7f0400b2,
    0x7f0400b3,
    0x7f0400b4,
    0x7f0400b5,
    0x7f0400b6,
    0x7f0400b7,
    0x7f0400b8,
    0x7f0400bd,
    0x7f0400be,
    0x7f0400bf,
    0x7f0400c1,
    0x7f0400c9,
    0x7f0400ca,
    0x7f0400cb,
    0x7f0400cc,
    0x7f0400cd,
    0x7f0400ce,
    0x7f0400cf,
    0x7f04016b,
    0x7f0401be,
    0x7f0401d2,
    0x7f0401d6,
    0x7f040343,
    0x7f040359,
    0x7f04035c,
    0x7f040366,
    0x7f0403e8,
    0x7f0403ec,
  };

  /**
   * Seven ids. The last two, 0x7f040378 and 0x7f040379, are adjacent values; the second also ends
   * styleableIds15.
   */
  public static final int[] styleableIds06 = {
    0x7f0400a6,
    0x7f0400b9,
    0x7f0400ba,
    0x7f0400bb,
    0x7f040357,
    0x7f040378,
    0x7f040379,
  };

  public static final int[] styleableIds07 = {
    0x7f0400c5,
    0x7f0400c8,
  };

  /**
   * Three ids. The middle one, 0x7f04028e, is also the sole element of styleableIds25.
   */
  public static final int[] styleableIds08 = {
    0x7f0400c6,
    0x7f04028e,
    0x7f040358,
  };

  public static final int[] styleableIds09 = {
    0x7f04006d,
    0x7f04006e,
  };

  /**
   * This holds only the first element of styleableIds09, but as a separate array object. A write
   * to one does not affect the other.
   */
  public static final int[] styleableIds10 = {
    0x7f04006d,
  };

  public static final int[] styleableIds11 = {
    0x7f0401f8,
    0x7f040250,
  };

  public static final int[] styleableIds12 = {
    0x01010109,
    0x01010200,
    0x7f0401b0,
  };

  /**
   * A single element, so 0 is its only valid position.
   */
  public static final int[] styleableIds13 = {
    0x01010220,
  };

  /**
   * 21 ids, giving positions 0 to 20. Its first id, 0x010100d4, is also the first element of
   * styleableIds01.
   */
  public static final int[] styleableIds14 = {
    0x010100d4,
    0x010101b7,
    0x010101b8,
    0x010101b9,
    0x010101ba,
    0x010101e5,
    0x7f04004c,
    0x7f04004d,
    0x7f04010c,
    0x7f04015f,
    0x7f0401d1,
    0x7f0401d3,
    0x7f0401d4,
    0x7f0401d5,
    0x7f0401d7,
    0x7f0401d8,
    0x7f040343,
    0x7f040359,
    0x7f04035c,
    0x7f04039e,
    0x7f04039f,
  };

  public static final int[] styleableIds15 = {
    0x7f0400a5,
    0x7f040357,
    0x7f040379,
  };

  /**
   * Ten ids, giving positions 0 to 9.
   */
  public static final int[] styleableIds16 = {
    0x0101020d,
    0x7f040124,
    0x7f040125,
    0x7f040126,
    0x7f040127,
    0x7f0402c8,
    0x7f040337,
    0x7f04046c,
    0x7f04046d,
    0x7f04046e,
  };

  public static final int[] styleableIds17 = {
    0x010101b7,
    0x010101b8,
    0x010101b9,
    0x010101ba,
    0x7f0401e8,
    0x7f0401f1,
    0x7f0401f2,
    0x7f0401f9,
    0x7f0401fa,
    0x7f0401fe,
  };

  /**
   * Same two values as styleableIds19, but in two distinct objects. Comparing them with == gives
   * false, while Arrays.equals gives true.
   */
  public static final int[] styleableIds18 = {
    0x7f040096,
    0x7f04044f,
  };

  public static final int[] styleableIds19 = {
    0x7f040096,
    0x7f04044f,
  };

  public static final int[] styleableIds20 = {
    0x7f040359,
    0x7f04035c,
  };

  /**
   * This differs from styleableIds22 only in its first element. Both end with 0x0101057f and
   * 0x7f04024f.
   */
  public static final int[] styleableIds21 = {
    0x010104b6,
    0x0101057f,
    0x7f04024f,
  };

  public static final int[] styleableIds22 = {
    0x01010034,
    0x0101057f,
    0x7f04024f,
  };

  public static final int[] styleableIds23 = {
    0x7f0400c7,
    0x7f040201,
  };

  public static final int[] styleableIds24 = {
    0x7f0402c2,
    0x7f0403a3,
    0x7f040404,
  };

  public static final int[] styleableIds25 = {
    0x7f04028e,
  };

  public static final int[] styleableIds26 = {
    0x7f040074,
  };

  /**
   * Ten ids running upward from 0x7f040107. 0x7f04010c is not among them; it appears in
   * styleableIds14 instead.
   */
  public static final int[] styleableIds27 = {
    0x7f040107,
    0x7f040108,
    0x7f040109,
    0x7f04010a,
    0x7f04010b,
    0x7f04010d,
    0x7f04010e,
    0x7f04010f,
    0x7f040110,
    0x7f040111,
  };

  /**
   * Eight ids, giving positions 0 to 7. 0x0101011f leads it, as it also sits in styleableIds04, 05
   * and 31.
   */
  public static final int[] styleableIds28 = {
    0x0101011f,
    0x7f040020,
    0x7f040030,
    0x7f040049,
    0x7f04004c,
    0x7f04004d,
    0x7f04015f,
    0x7f040294,
  };

  /**
   * Sixteen ids, giving positions 0 to 15.
   */
  public static final int[] styleableIds29 = {
    0x01010095,
    0x01010096,
    0x01010097,
    0x01010098,
    0x0101009a,
    0x0101009b,
    0x01010161,
    0x01010162,
    0x01010163,
    0x01010164,
    0x010103ac,
    0x01010585,
    0x7f0401a4,
    0x7f0401ad,
    0x7f0403cf,
    0x7f0403eb,
  };

  public static final int[] styleableIds30 = {
    0x7f0403e9,
  };

  /**
   * 65 ids, the longest array, with positions 0 to 64. It is the only array here that indexes past
   * 41, so any constant from 0x2a up to 0x40 must be applied to it. Removing or inserting an
   * element changes what every such constant selects.
   */
  public static final int[] styleableIds31 = {
    0x0101000e,
    0x0101009a,
    0x0101011f,
    0x0101013f,
    0x01010150,
    0x7f04007e,
    0x7f04007f,
    0x7f040080,
    0x7f040081,
    0x7f040082,
    0x7f040083,
    0x7f040084,
    0x7f040085,
    0x7f040086,
    0x7f040087,
    0x7f040088,
    0x7f040112,
    0x7f040113,
    0x7f040114,
    0x7f040115,
    0x7f040116,
    0x7f040117,
    0x7f040163,
    0x7f040164,
    0x7f040165,
    0x7f040166,
    0x7f040167,
    0x7f040168,
    0x7f04016c,
    0x7f04016d,
    0x7f04016e,
    0x7f04016f,
    0x7f040170,
    0x7f040171,
    0x7f040172,
    0x7f040175,
    0x7f0401b9,
    0x7f0401ba,
    0x7f0401bb,
    0x7f0401bc,
    0x7f0401c3,
    0x7f0401c4,
    0x7f0401c5,
    0x7f0401c6,
    0x7f0402e2,
    0x7f0402e3,
    0x7f0402e4,
    0x7f0402e5,
    0x7f0402e6,
    0x7f04030e,
    0x7f04030f,
    0x7f040310,
    0x7f040320,
    0x7f040321,
    0x7f040322,
    0x7f040359,
    0x7f04035c,
    0x7f04038a,
    0x7f04038b,
    0x7f04038c,
    0x7f04038d,
    0x7f04038e,
    0x7f0403a7,
    0x7f0403a8,
    0x7f0403a9,
  };

  /**
   * Three ids. The first, 0x01010034, also leads styleableIds05 and styleableIds22.
   */
  public static final int[] styleableIds32 = {
    0x01010034,
    0x7f040169,
    0x7f04016a,
  };
}
