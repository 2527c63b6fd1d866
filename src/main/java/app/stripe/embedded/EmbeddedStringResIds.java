/*
 * Thirty-nine mutable static int identifiers named as string resources, numbered stringSlot1 to
 * stringSlot39.
 */
package app.stripe.embedded;

public abstract class EmbeddedStringResIds {
    /**
     * Slots 27 to 39 are declared before slots 1 to 26. Each initializer is a literal that depends
     * on no other field, so declaration order does not affect the values.
     */
    public static int stringSlot27 = 2132084560;
    public static int stringSlot28 = 2132084561;
    public static int stringSlot29 = 2132084564;
    public static int stringSlot30 = 2132084565;
    public static int stringSlot31 = 2132084566;
    public static int stringSlot32 = 2132084567;
    public static int stringSlot33 = 2132084568;
    public static int stringSlot34 = 2132084579;
    public static int stringSlot35 = 2132084580;
    public static int stringSlot36 = 2132084593;
    public static int stringSlot37 = 2132084594;
    public static int stringSlot38 = 2132084602;
    public static int stringSlot39 = 2132084603;
    /**
     * Values rise with the slot number, from 2132084433 at stringSlot1 to 2132084603 at
     * stringSlot39. The gaps between them are uneven, so a slot's value cannot be computed from
     * its neighbour's.
     */
    public static int stringSlot1 = 2132084433;
    public static int stringSlot2 = 2132084436;
    public static int stringSlot3 = 2132084439;
    public static int stringSlot4 = 2132084441;
    public static int stringSlot5 = 2132084442;
    public static int stringSlot6 = 2132084443;
    public static int stringSlot7 = 2132084450;
    public static int stringSlot8 = 2132084451;
    public static int stringSlot9 = 2132084453;
    public static int stringSlot10 = 2132084454;
    public static int stringSlot11 = 2132084455;
    public static int stringSlot12 = 2132084456;
    public static int stringSlot13 = 2132084457;
    public static int stringSlot14 = 2132084458;
    public static int stringSlot15 = 2132084459;
    public static int stringSlot16 = 2132084461;
    public static int stringSlot17 = 2132084462;
    public static int stringSlot18 = 2132084465;
    public static int stringSlot19 = 2132084476;
    public static int stringSlot20 = 2132084477;
    public static int stringSlot21 = 2132084489;
    public static int stringSlot22 = 2132084491;
    public static int stringSlot23 = 2132084492;
    public static int stringSlot24 = 2132084526;
    public static int stringSlot25 = 2132084527;
    public static int stringSlot26 = 2132084543;
}
