/*
 * Holds resource ids as public static ints in two sets, an upper-case A to Z set and a lower-case
 * set with five extra 0-suffixed entries. The fields are not final, so they are not compile-time
 * constants: readers fetch them at run time, they cannot serve as switch case labels, and any
 * assignment changes the value for all callers. All ids are distinct. Read in the order lower A to
 * Z, upper A to Z, lower A0 to E0, they rise strictly, so each set occupies its own range.
 */
package app.resourceids;

public abstract class ResourceIdsLarge {

	/**
	 * Ascending from resIdLargeA to resIdLargeZ; the lowest value, 0x7F0B05B5, sits just above
	 * resIdLargeLowerZ.
	 */
	public static int resIdLargeA = 0x7F0B05B5;
	public static int resIdLargeB = 0x7F0B069A;
	public static int resIdLargeC = 0x7F0B06AA;
	public static int resIdLargeD = 0x7F0B075B;
	public static int resIdLargeE = 0x7F0B0794;
	public static int resIdLargeF = 0x7F0B0796;
	public static int resIdLargeG = 0x7F0B07C7;
	public static int resIdLargeH = 0x7F0B0863;
	public static int resIdLargeI = 0x7F0B0916;
	public static int resIdLargeJ = 0x7F0B0918;
	public static int resIdLargeK = 0x7F0B0919;
	public static int resIdLargeL = 0x7F0B091D;
	public static int resIdLargeM = 0x7F0B092C;
	public static int resIdLargeN = 0x7F0B0930;
	public static int resIdLargeO = 0x7F0B0932;
	public static int resIdLargeP = 0x7F0B0933;
	public static int resIdLargeQ = 0x7F0B0934;
	public static int resIdLargeR = 0x7F0B0935;
	public static int resIdLargeS = 0x7F0B0937;
	public static int resIdLargeT = 0x7F0B093A;
	public static int resIdLargeU = 0x7F0B095B;
	public static int resIdLargeV = 0x7F0B095F;
	public static int resIdLargeW = 0x7F0B0960;
	public static int resIdLargeX = 0x7F0B0965;
	public static int resIdLargeY = 0x7F0B096D;
	public static int resIdLargeZ = 0x7F0B09AF;

	/**
	 * The plain lower-case ids rise from A to Z and all lie below the upper-case set.
	 */
	public static int resIdLargeLowerA = 0x7F0B0069;
	/**
	 * Each 0-suffixed id lies above resIdLargeZ, and together they rise from A0 to E0, beginning
	 * one above resIdLargeZ at 0x7F0B09B0.
	 */
	public static int resIdLargeLowerA0 = 0x7F0B09B0;
	public static int resIdLargeLowerB = 0x7F0B0090;
	public static int resIdLargeLowerB0 = 0x7F0B0A18;
	public static int resIdLargeLowerC = 0x7F0B00BB;
	public static int resIdLargeLowerC0 = 0x7F0B0AAA;
	public static int resIdLargeLowerD = 0x7F0B015C;
	public static int resIdLargeLowerD0 = 0x7F0B0ABC;
	public static int resIdLargeLowerE = 0x7F0B0168;
	public static int resIdLargeLowerE0 = 0x7F0B0B2A;
	public static int resIdLargeLowerF = 0x7F0B0169;
	public static int resIdLargeLowerG = 0x7F0B016A;
	public static int resIdLargeLowerH = 0x7F0B016C;
	public static int resIdLargeLowerI = 0x7F0B0177;
	public static int resIdLargeLowerJ = 0x7F0B0178;
	public static int resIdLargeLowerK = 0x7F0B0179;
	public static int resIdLargeLowerL = 0x7F0B017A;
	public static int resIdLargeLowerM = 0x7F0B017C;
	public static int resIdLargeLowerN = 0x7F0B017D;
	public static int resIdLargeLowerO = 0x7F0B01A5;
	public static int resIdLargeLowerP = 0x7F0B01AA;
	public static int resIdLargeLowerQ = 0x7F0B01D0;
	public static int resIdLargeLowerR = 0x7F0B021B;
	public static int resIdLargeLowerS = 0x7F0B0374;
	public static int resIdLargeLowerT = 0x7F0B03D8;
	public static int resIdLargeLowerU = 0x7F0B0493;
	public static int resIdLargeLowerV = 0x7F0B0497;
	public static int resIdLargeLowerW = 0x7F0B0498;
	public static int resIdLargeLowerX = 0x7F0B0560;
	public static int resIdLargeLowerY = 0x7F0B0561;
	public static int resIdLargeLowerZ = 0x7F0B05AE;
}
