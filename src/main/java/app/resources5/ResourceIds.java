/*
 * Holds two kinds of public static data: int fields that name zero-based positions, and int arrays
 * that list ids. One static initializer fills all of them the first time the class is initialized.
 * As the block's own label says, the position fields point into the id arrays, so a reader takes
 * an array and uses a position field that was computed for that same array. Nothing in the class
 * ties a given position field to a given array; that pairing exists only in the code that reads
 * them. There are no methods, and no call order is needed beyond class initialization, which the
 * JVM performs on first use.
 */
package app.resources5;

/**
 * The class is abstract and has only static members, so it is used through the class name, as in
 * ResourceIds.index_A0, and is never instantiated directly. Every field is public, static and not
 * final. Any code can reassign a field or overwrite an array element, and every later reader sees
 * the new value. Because the fields are not compile-time constants, callers read them at run time
 * instead of having the values copied in when they are compiled. For the same reason, none of them
 * can be used as a switch case label.
 */
public abstract class ResourceIds {
    /**
     * Each index_ field is a zero-based position. To be usable, its value must be smaller than the
     * length of the array it is paired with: index_A0 = 3 needs an array of at least four entries.
     * Many index_ fields share a value, such as index_A0 and index_A3, which are both 3. That is
     * expected because each is paired with its own array, and it means a value alone never
     * identifies its array. Until the static block assigns them, these fields hold the int default
     * of 0.
     */
    public static int index_A0;
    public static int index_A1;
    public static int index_A2;
    public static int index_A3;
    public static int index_A4;
    public static int index_A5;
    /**
     * The names skip some letter and digit pairs, such as index_A6 here, so the names do not form
     * a full grid. Code that builds a field name from a letter and a digit and looks it up by
     * reflection gets NoSuchFieldException for the missing ones.
     */
    public static int index_A7;
    public static int index_A8;
    public static int index_A9;
    public static int index_B0;
    public static int index_B1;
    public static int index_B3;
    public static int index_B4;
    public static int index_B5;
    public static int index_B7;
    public static int index_B8;
    public static int index_B9;
    public static int index_C0;
    public static int index_C1;
    public static int index_C2;
    public static int index_C4;
    public static int index_C5;
    public static int index_C6;
    public static int index_C7;
    public static int index_C8;
    public static int index_C9;
    public static int index_D0;
    public static int index_D1;
    public static int index_D2;
    public static int index_D4;
    public static int index_D6;
    public static int index_D7;
    public static int index_D8;
    public static int index_D9;
    public static int index_E0;
    public static int index_E1;
    public static int index_E3;
    public static int index_E4;
    public static int index_E6;
    public static int index_E7;
    public static int index_E8;
    public static int index_E9;
    public static int index_F0;
    public static int index_F1;
    public static int index_F3;
    public static int index_F4;
    public static int index_F6;
    public static int index_F7;
    public static int index_F8;
    public static int index_F9;
    /**
     * The fields with no digit, index_G through index_Z, are set to 0 through 19 in letter order.
     * The count carries on into index_a0 through index_g0 with 20 through 26. Together these 27
     * names cover the unbroken positions 0 to 26.
     */
    public static int index_G;
    public static int index_G0;
    public static int index_G1;
    public static int index_G3;
    public static int index_G6;
    public static int index_G7;
    public static int index_G8;
    public static int index_G9;
    public static int index_H;
    public static int index_H0;
    public static int index_H1;
    public static int index_H3;
    public static int index_H4;
    public static int index_H6;
    public static int index_H7;
    public static int index_H8;
    public static int index_H9;
    public static int index_I;
    public static int index_I0;
    public static int index_I1;
    public static int index_I3;
    public static int index_I4;
    public static int index_I6;
    public static int index_I7;
    public static int index_I8;
    public static int index_I9;
    public static int index_J;
    public static int index_J0;
    public static int index_J1;
    public static int index_J3;
    public static int index_J4;
    public static int index_J6;
    public static int index_J7;
    public static int index_J8;
    public static int index_J9;
    public static int index_K;
    public static int index_K0;
    public static int index_K1;
    public static int index_K3;
    public static int index_K4;
    public static int index_K6;
    public static int index_K7;
    public static int index_K8;
    public static int index_K9;
    public static int index_L;
    public static int index_L0;
    public static int index_L1;
    public static int index_L4;
    public static int index_L6;
    public static int index_L7;
    public static int index_L8;
    public static int index_M;
    public static int index_M0;
    public static int index_M1;
    public static int index_M3;
    public static int index_M4;
    public static int index_M7;
    public static int index_M8;
    public static int index_M9;
    public static int index_N;
    public static int index_N0;
    public static int index_N1;
    public static int index_N3;
    public static int index_N4;
    public static int index_N5;
    public static int index_N6;
    public static int index_N7;
    public static int index_N8;
    public static int index_N9;
    public static int index_O;
    public static int index_O0;
    public static int index_O1;
    public static int index_O3;
    public static int index_O4;
    public static int index_O5;
    public static int index_O6;
    public static int index_O7;
    public static int index_O8;
    public static int index_O9;
    public static int index_P;
    public static int index_P0;
    public static int index_P1;
    public static int index_P3;
    public static int index_P4;
    public static int index_P5;
    public static int index_P6;
    public static int index_P7;
    public static int index_P8;
    public static int index_Q;
    public static int index_Q0;
    public static int index_Q3;
    public static int index_Q4;
    public static int index_Q5;
    public static int index_Q6;
    public static int index_Q7;
    public static int index_Q8;
    public static int index_R;
    public static int index_R0;
    public static int index_R2;
    public static int index_R3;
    public static int index_R5;
    public static int index_R6;
    public static int index_R7;
    public static int index_R8;
    public static int index_S;
    public static int index_S0;
    public static int index_S1;
    public static int index_S2;
    public static int index_S3;
    public static int index_S4;
    public static int index_S6;
    public static int index_S7;
    public static int index_S8;
    public static int index_T;
    public static int index_T0;
    public static int index_T1;
    public static int index_T3;
    public static int index_T4;
    public static int index_T5;
    public static int index_T6;
    public static int index_T7;
    public static int index_T8;
    public static int index_U;
    public static int index_U1;
    public static int index_U3;
    public static int index_U4;
    public static int index_U5;
    public static int index_U6;
    public static int index_U7;
    public static int index_U8;
    public static int index_V;
    public static int index_V2;
    public static int index_V3;
    public static int index_V4;
    public static int index_V5;
    public static int index_V6;
    public static int index_V7;
    public static int index_V8;
    public static int index_W;
    public static int index_W1;
    public static int index_W3;
    public static int index_W4;
    public static int index_W5;
    public static int index_W7;
    public static int index_W8;
    public static int index_X;
    public static int index_X0;
    public static int index_X1;
    public static int index_X3;
    public static int index_X4;
    public static int index_X5;
    public static int index_X6;
    public static int index_X7;
    public static int index_X8;
    public static int index_Y;
    public static int index_Y3;
    public static int index_Y4;
    public static int index_Y5;
    public static int index_Y6;
    public static int index_Y7;
    public static int index_Y8;
    public static int index_Z;
    public static int index_Z0;
    public static int index_Z1;
    public static int index_Z3;
    public static int index_Z4;
    public static int index_Z5;
    public static int index_Z6;
    public static int index_Z7;
    public static int index_Z8;
    /**
     * Lowercase names follow the same letter-plus-optional-digit pattern. Java names are
     * case-sensitive, so index_a0 (set to 20) and index_A0 (set to 3) are separate fields holding
     * separate positions.
     */
    public static int index_a0;
    public static int index_a2;
    public static int index_a3;
    public static int index_a4;
    public static int index_a5;
    public static int index_a6;
    public static int index_a7;
    public static int index_a9;
    public static int index_b0;
    public static int index_b2;
    public static int index_b3;
    public static int index_b4;
    public static int index_b5;
    public static int index_b6;
    public static int index_b7;
    public static int index_b8;
    public static int index_b9;
    public static int index_c0;
    public static int index_c1;
    public static int index_c3;
    public static int index_c4;
    public static int index_c6;
    public static int index_c8;
    public static int index_c9;
    public static int index_d0;
    public static int index_d1;
    public static int index_d2;
    public static int index_d4;
    public static int index_d6;
    public static int index_d8;
    public static int index_d9;
    public static int index_e0;
    public static int index_e1;
    public static int index_e2;
    public static int index_e4;
    public static int index_e6;
    public static int index_e8;
    public static int index_e9;
    public static int index_f0;
    public static int index_f1;
    public static int index_f2;
    public static int index_f4;
    public static int index_f5;
    public static int index_f6;
    public static int index_f7;
    public static int index_f8;
    public static int index_f9;
    public static int index_g0;
    public static int index_g1;
    public static int index_g2;
    public static int index_g5;
    public static int index_g6;
    public static int index_g7;
    public static int index_g8;
    public static int index_g9;
    public static int index_h1;
    public static int index_h2;
    public static int index_h4;
    public static int index_h6;
    public static int index_h7;
    public static int index_h8;
    public static int index_h9;
    public static int index_i0;
    public static int index_i1;
    public static int index_i2;
    public static int index_i4;
    public static int index_i5;
    public static int index_i6;
    public static int index_i7;
    public static int index_i8;
    public static int index_i9;
    public static int index_j0;
    public static int index_j1;
    public static int index_j2;
    public static int index_j4;
    public static int index_j5;
    public static int index_j7;
    public static int index_j8;
    public static int index_j9;
    public static int index_k0;
    public static int index_k1;
    public static int index_k2;
    public static int index_k4;
    public static int index_k7;
    public static int index_k8;
    public static int index_k9;
    /**
     * The lowercase names with no digit run from index_l to index_t as 0 to 8. They then start
     * again at 0 with index_w, index_x and index_y as 0, 1 and 2. So index_l and index_w both hold
     * position 0.
     */
    public static int index_l;
    public static int index_l0;
    public static int index_l1;
    public static int index_l2;
    public static int index_l7;
    public static int index_l8;
    public static int index_l9;
    public static int index_m;
    public static int index_m0;
    public static int index_m1;
    public static int index_m2;
    public static int index_m4;
    public static int index_m5;
    public static int index_m7;
    public static int index_m8;
    public static int index_m9;
    public static int index_n;
    public static int index_n0;
    public static int index_n1;
    public static int index_n2;
    public static int index_n4;
    public static int index_n5;
    public static int index_n7;
    public static int index_n8;
    public static int index_n9;
    public static int index_o;
    public static int index_o0;
    public static int index_o1;
    public static int index_o2;
    public static int index_o4;
    public static int index_o5;
    public static int index_o7;
    public static int index_o9;
    public static int index_p;
    public static int index_p0;
    public static int index_p1;
    public static int index_p2;
    public static int index_p4;
    public static int index_p8;
    public static int index_p9;
    public static int index_q;
    public static int index_q0;
    public static int index_q1;
    public static int index_q2;
    public static int index_q4;
    public static int index_q5;
    public static int index_q9;
    public static int index_r;
    public static int index_r1;
    public static int index_r2;
    public static int index_r4;
    public static int index_r5;
    public static int index_r6;
    public static int index_r8;
    public static int index_r9;
    public static int index_s;
    public static int index_s1;
    public static int index_s2;
    public static int index_s3;
    public static int index_s4;
    public static int index_s5;
    public static int index_s8;
    public static int index_s9;
    public static int index_t;
    public static int index_t0;
    public static int index_t1;
    public static int index_t2;
    public static int index_t3;
    public static int index_t4;
    public static int index_t8;
    public static int index_t9;
    public static int index_u0;
    public static int index_u1;
    public static int index_u2;
    public static int index_u3;
    public static int index_u4;
    public static int index_u5;
    public static int index_u8;
    public static int index_u9;
    public static int index_v0;
    public static int index_v1;
    public static int index_v2;
    public static int index_v5;
    public static int index_v6;
    public static int index_v8;
    public static int index_v9;
    public static int index_w;
    public static int index_w1;
    public static int index_w2;
    public static int index_w4;
    public static int index_w5;
    public static int index_w7;
    public static int index_w8;
    public static int index_w9;
    public static int index_x;
    public static int index_x0;
    public static int index_x1;
    public static int index_x2;
    public static int index_x3;
    public static int index_x4;
    public static int index_x8;
    public static int index_x9;
    public static int index_y;
    public static int index_y0;
    public static int index_y1;
    public static int index_y2;
    public static int index_y3;
    public static int index_y4;
    public static int index_y5;
    public static int index_y6;
    public static int index_y8;
    public static int index_y9;
    public static int index_z0;
    public static int index_z1;
    public static int index_z2;
    public static int index_z3;
    public static int index_z4;
    public static int index_z5;
    public static int index_z7;
    public static int index_z8;
    public static int index_z9;
    /**
     * Each styleable_ field holds an int array. It is null until the static block assigns it, and
     * after that it refers to one array object unless some code reassigns the field. The arrays
     * are mutable and shared by every reader, so writing into one, for example by sorting it in
     * place, changes what all other readers see and can make their position fields point at
     * different ids.
     */
    public static int[] styleable_a;
    public static int[] styleable_b;
    public static int[] styleable_c;
    public static int[] styleable_d;
    public static int[] styleable_e;
    public static int[] styleable_f;
    public static int[] styleable_g;
    public static int[] styleable_h;
    public static int[] styleable_i;
    public static int[] styleable_j;
    public static int[] styleable_k;
    public static int[] styleable_u;
    public static int[] styleable_v;
    public static int[] styleable_z;
    /**
     * Because names are case-sensitive, styleable_A and styleable_a are unrelated arrays.
     * styleable_a starts with 2130968680, while styleable_A starts with 16843033 and has only four
     * entries.
     */
    public static int[] styleable_A;
    public static int[] styleable_B;
    public static int[] styleable_C;
    public static int[] styleable_D;
    public static int[] styleable_E;
    public static int[] styleable_F;
    /**
     * A trailing digit also makes a separate field. styleable_h0 and styleable_h are distinct
     * arrays with different contents and lengths (ten entries against six).
     */
    public static int[] styleable_h0;
    public static int[] styleable_r0;
    public static int[] styleable_s0;
    public static int[] styleable_w0;
    public static int[] styleable_U0;
    public static int[] styleable_V0;
    public static int[] styleable_W0;
    public static int[] styleable_Y0;
    public static int[] styleable_a1;
    public static int[] styleable_b1;
    public static int[] styleable_Q1;
    public static int[] styleable_R1;
    public static int[] styleable_V1;
    public static int[] styleable_Y1;
    public static int[] styleable_c2;
    public static int[] styleable_B2;
    public static int[] styleable_E2;
    public static int[] styleable_F2;
    public static int[] styleable_G2;
    public static int[] styleable_H2;
    public static int[] styleable_I2;
    public static int[] styleable_J2;
    public static int[] styleable_K2;
    public static int[] styleable_L2;
    public static int[] styleable_M2;
    public static int[] styleable_N2;
    public static int[] styleable_O2;
    public static int[] styleable_P2;
    public static int[] styleable_Q2;
    public static int[] styleable_T2;
    public static int[] styleable_U2;
    public static int[] styleable_W2;
    public static int[] styleable_X2;
    public static int[] styleable_Y2;
    public static int[] styleable_Z2;
    public static int[] styleable_d3;
    public static int[] styleable_e3;
    public static int[] styleable_f3;
    public static int[] styleable_g3;
    public static int[] styleable_h3;
    public static int[] styleable_i3;
    public static int[] styleable_j3;
    public static int[] styleable_k3;
    public static int[] styleable_l3;
    public static int[] styleable_m3;
    public static int[] styleable_n3;
    public static int[] styleable_o3;
    public static int[] styleable_p3;
    public static int[] styleable_q3;
    public static int[] styleable_r3;
    public static int[] styleable_v3;
    public static int[] styleable_w3;
    public static int[] styleable_C3;
    public static int[] styleable_D3;
    public static int[] styleable_L3;
    public static int[] styleable_g4;
    public static int[] styleable_l4;
    public static int[] styleable_v4;
    public static int[] styleable_G4;
    public static int[] styleable_R4;
    public static int[] styleable_c5;
    public static int[] styleable_d5;
    public static int[] styleable_e5;
    public static int[] styleable_h5;
    public static int[] styleable_k5;
    public static int[] styleable_l5;
    public static int[] styleable_p5;
    public static int[] styleable_t5;
    public static int[] styleable_x5;
    public static int[] styleable_D5;
    public static int[] styleable_E5;
    public static int[] styleable_F5;
    public static int[] styleable_G5;
    public static int[] styleable_H5;
    public static int[] styleable_I5;
    public static int[] styleable_J5;
    public static int[] styleable_K5;
    public static int[] styleable_L5;
    public static int[] styleable_M5;
    public static int[] styleable_S5;
    public static int[] styleable_j6;
    public static int[] styleable_k6;
    public static int[] styleable_l6;
    public static int[] styleable_m6;
    public static int[] styleable_n6;
    public static int[] styleable_o6;
    public static int[] styleable_p6;
    public static int[] styleable_q6;
    public static int[] styleable_s6;
    public static int[] styleable_t6;
    public static int[] styleable_u6;
    public static int[] styleable_w6;
    public static int[] styleable_x6;
    public static int[] styleable_z6;
    public static int[] styleable_A6;
    public static int[] styleable_B6;
    public static int[] styleable_M6;
    public static int[] styleable_W6;
    public static int[] styleable_c7;
    public static int[] styleable_d7;
    public static int[] styleable_e7;
    public static int[] styleable_p7;
    public static int[] styleable_q7;
    public static int[] styleable_r7;
    public static int[] styleable_s7;
    public static int[] styleable_t7;
    public static int[] styleable_u7;
    public static int[] styleable_v7;
    public static int[] styleable_x7;
    public static int[] styleable_y7;
    public static int[] styleable_a8;
    public static int[] styleable_o8;
    public static int[] styleable_q8;
    public static int[] styleable_L9;
    public static int[] styleable_P9;
    public static int[] styleable_Q9;
    public static int[] styleable_R9;
    public static int[] styleable_S9;
    public static int[] styleable_T9;
    public static int[] styleable_U9;
    public static int[] styleable_V9;
    public static int[] styleable_W9;
    public static int[] styleable_X9;

    // Styleable attribute indices and attribute id arrays
    static
    {
        // Every index_ assignment takes a literal and none reads another field. No array depends
        // on these values either. So the order of these statements, and of the array assignments
        // after them, does not change any result. The block runs once, during class
        // initialization, and the JVM makes other threads wait until it completes before they can
        // see the class as initialized.
        index_A0 = 3;
        index_A1 = 25;
        index_A2 = 23;
        // This has the same value as index_A0. Equal positions in different fields are normal here
        // and do not mean two names collide.
        index_A3 = 3;
        index_A4 = 4;
        index_A5 = 2;
        index_A7 = 1;
        index_A8 = 9;
        // The lowercase digit-9 names, index_a9 through index_z9, climb by one from 35 to 60, and
        // this value continues that run at 61. The next one, index_B9, jumps to 64, so no digit-9
        // name holds position 62 or 63.
        index_A9 = 61;
        index_B0 = 4;
        index_B1 = 26;
        index_B3 = 4;
        index_B4 = 5;
        index_B5 = 3;
        index_B7 = 2;
        index_B8 = 10;
        index_B9 = 64;
        index_C0 = 5;
        index_C1 = 27;
        // Position 0 is the first element. It is valid for every array here that has at least one
        // entry. It is not valid for the empty styleable_d or styleable_z, where reading element 0
        // throws ArrayIndexOutOfBoundsException.
        index_C2 = 0;
        index_C4 = 6;
        index_C5 = 4;
        index_C6 = 0;
        index_C7 = 3;
        index_C8 = 11;
        // From here the values climb by one again: index_C9 = 65, index_D9 = 66 and so on, up to
        // index_K9 = 73.
        index_C9 = 65;
        index_D0 = 6;
        index_D1 = 28;
        index_D2 = 1;
        index_D4 = 7;
        index_D6 = 1;
        index_D7 = 4;
        index_D8 = 12;
        index_D9 = 66;
        index_E0 = 7;
        index_E1 = 29;
        index_E3 = 0;
        index_E4 = 8;
        index_E6 = 2;
        index_E7 = 5;
        index_E8 = 13;
        index_E9 = 67;
        index_F0 = 8;
        index_F1 = 30;
        index_F3 = 1;
        index_F4 = 9;
        index_F6 = 3;
        index_F7 = 6;
        index_F8 = 14;
        index_F9 = 68;
        index_G = 0;
        index_G0 = 9;
        index_G1 = 31;
        index_G3 = 2;
        index_G6 = 4;
        index_G7 = 7;
        index_G8 = 15;
        index_G9 = 69;
        index_H = 1;
        index_H0 = 10;
        index_H1 = 32;
        index_H3 = 3;
        index_H4 = 0;
        index_H6 = 5;
        index_H7 = 8;
        index_H8 = 16;
        index_H9 = 70;
        index_I = 2;
        index_I0 = 11;
        index_I1 = 33;
        index_I3 = 4;
        index_I4 = 1;
        index_I6 = 6;
        index_I7 = 9;
        index_I8 = 17;
        index_I9 = 71;
        index_J = 3;
        index_J0 = 12;
        index_J1 = 34;
        index_J3 = 5;
        index_J4 = 2;
        index_J6 = 7;
        index_J7 = 10;
        index_J8 = 18;
        index_J9 = 72;
        index_K = 4;
        index_K0 = 13;
        index_K1 = 35;
        index_K3 = 6;
        index_K4 = 3;
        index_K6 = 8;
        index_K7 = 11;
        index_K8 = 19;
        // 73 is the largest position assigned anywhere in this class. Any array used with it must
        // hold at least 74 entries. The long arrays styleable_q8 and styleable_o3, with 76 entries
        // each, meet that; most arrays here are far shorter and would throw
        // ArrayIndexOutOfBoundsException.
        index_K9 = 73;
        index_L = 5;
        index_L0 = 14;
        index_L1 = 36;
        index_L4 = 4;
        index_L6 = 9;
        index_L7 = 12;
        index_L8 = 20;
        index_M = 6;
        index_M0 = 15;
        index_M1 = 37;
        index_M3 = 0;
        index_M4 = 5;
        index_M7 = 13;
        index_M8 = 21;
        // After the run that ends at index_K9 = 73 (there is no index_L9), the digit-9 names start
        // again at 0. index_M9, index_N9 and index_O9 hold 0, 1 and 2.
        index_M9 = 0;
        index_N = 7;
        index_N0 = 16;
        // The digit-1 run begins with index_c1 = 0 and index_d1 = 1, then skips 2 with index_e1 =
        // 3. It climbs by one through index_z1 = 24 and index_A1 = 25 up to index_M1 = 37, then
        // skips 38 here. So no digit-1 name holds position 2 or 38 in that run. index_N1, index_O1
        // and index_P1 take 39, 40 and 41.
        index_N1 = 39;
        index_N3 = 1;
        index_N4 = 6;
        index_N5 = 0;
        index_N6 = 0;
        index_N7 = 14;
        index_N8 = 22;
        index_N9 = 1;
        index_O = 8;
        index_O0 = 17;
        index_O1 = 40;
        index_O3 = 2;
        index_O4 = 7;
        index_O5 = 1;
        index_O6 = 1;
        index_O7 = 15;
        index_O8 = 23;
        index_O9 = 2;
        index_P = 9;
        index_P0 = 18;
        index_P1 = 41;
        index_P3 = 3;
        index_P4 = 11;
        index_P5 = 2;
        index_P6 = 2;
        index_P7 = 16;
        index_P8 = 24;
        index_Q = 10;
        index_Q0 = 19;
        index_Q3 = 4;
        index_Q4 = 12;
        index_Q5 = 3;
        index_Q6 = 3;
        index_Q7 = 17;
        index_Q8 = 25;
        index_R = 11;
        index_R0 = 20;
        index_R2 = 0;
        index_R3 = 5;
        index_R5 = 4;
        index_R6 = 4;
        index_R7 = 18;
        index_R8 = 26;
        index_S = 12;
        index_S0 = 21;
        index_S1 = 0;
        index_S2 = 1;
        index_S3 = 6;
        index_S4 = 0;
        index_S6 = 5;
        index_S7 = 19;
        index_S8 = 27;
        index_T = 13;
        // In the uppercase digit-0 run, index_A0 = 3 through index_S0 = 21 climb by one. This
        // value jumps to 23, leaving 22 without an uppercase digit-0 name.
        index_T0 = 23;
        index_T1 = 1;
        index_T3 = 7;
        index_T4 = 1;
        index_T5 = 0;
        index_T6 = 6;
        index_T7 = 20;
        index_T8 = 28;
        index_U = 14;
        index_U1 = 2;
        index_U3 = 8;
        index_U4 = 2;
        index_U5 = 1;
        index_U6 = 9;
        index_U7 = 21;
        index_U8 = 29;
        index_V = 15;
        index_V2 = 0;
        index_V3 = 9;
        index_V4 = 3;
        index_V5 = 2;
        index_V6 = 10;
        index_V7 = 22;
        index_V8 = 30;
        index_W = 16;
        index_W1 = 0;
        index_W3 = 10;
        index_W4 = 4;
        index_W5 = 3;
        index_W7 = 23;
        index_W8 = 31;
        index_X = 17;
        index_X0 = 3;
        index_X1 = 1;
        index_X3 = 11;
        index_X4 = 6;
        index_X5 = 4;
        index_X6 = 2;
        index_X7 = 24;
        index_X8 = 32;
        index_Y = 18;
        index_Y3 = 12;
        index_Y4 = 7;
        index_Y5 = 5;
        index_Y6 = 3;
        index_Y7 = 25;
        index_Y8 = 33;
        index_Z = 19;
        index_Z0 = 0;
        index_Z1 = 0;
        index_Z3 = 13;
        index_Z4 = 8;
        index_Z5 = 6;
        index_Z6 = 4;
        index_Z7 = 26;
        index_Z8 = 34;

        index_a0 = 20;
        index_a2 = 1;
        index_a3 = 0;
        index_a4 = 14;
        index_a5 = 9;
        index_a6 = 7;
        index_a7 = 5;
        index_a9 = 35;
        index_b0 = 21;
        index_b2 = 2;
        index_b3 = 1;
        index_b4 = 15;
        index_b5 = 10;
        index_b6 = 8;
        index_b7 = 6;
        // The digit-8 names form separate runs. index_b8 to index_l8 count 0 to 10. Then index_m8
        // = 12 and index_n8 = 14 skip 11 and 13. index_p8 = 0 stands alone. A further run starts
        // with index_r8 = 0 and climbs by one through index_z8 = 8, then through index_A8 = 9, up
        // to index_Z8 = 34.
        index_b8 = 0;
        index_b9 = 36;
        index_c0 = 22;
        index_c1 = 0;
        index_c3 = 2;
        index_c4 = 16;
        index_c6 = 9;
        index_c8 = 1;
        index_c9 = 37;
        index_d0 = 23;
        index_d1 = 1;
        index_d2 = 0;
        index_d4 = 19;
        index_d6 = 10;
        index_d8 = 2;
        index_d9 = 38;
        index_e0 = 24;
        index_e1 = 3;
        index_e2 = 1;
        index_e4 = 20;
        index_e6 = 11;
        index_e8 = 3;
        index_e9 = 39;
        index_f0 = 25;
        index_f1 = 4;
        index_f2 = 2;
        index_f4 = 21;
        index_f5 = 0;
        index_f6 = 12;
        index_f7 = 0;
        index_f8 = 4;
        index_f9 = 40;
        index_g0 = 26;
        index_g1 = 5;
        index_g2 = 3;
        index_g5 = 1;
        index_g6 = 13;
        index_g7 = 1;
        index_g8 = 5;
        index_g9 = 41;
        index_h1 = 6;
        index_h2 = 4;
        index_h4 = 0;
        index_h6 = 14;
        index_h7 = 2;
        index_h8 = 6;
        index_h9 = 42;
        index_i0 = 1;
        index_i1 = 7;
        index_i2 = 5;
        index_i4 = 1;
        index_i5 = 0;
        index_i6 = 15;
        index_i7 = 3;
        index_i8 = 7;
        index_i9 = 43;
        index_j0 = 2;
        index_j1 = 8;
        index_j2 = 6;
        index_j4 = 2;
        index_j5 = 1;
        index_j7 = 4;
        index_j8 = 8;
        index_j9 = 44;
        index_k0 = 3;
        index_k1 = 9;
        index_k2 = 7;
        index_k4 = 3;
        index_k7 = 5;
        index_k8 = 9;
        index_k9 = 45;
        index_l = 0;
        index_l0 = 4;
        index_l1 = 10;
        index_l2 = 8;
        index_l7 = 6;
        index_l8 = 10;
        index_l9 = 46;
        index_m = 1;
        index_m0 = 5;
        index_m1 = 11;
        index_m2 = 9;
        index_m4 = 1;
        index_m5 = 0;
        index_m7 = 7;
        index_m8 = 12;
        index_m9 = 47;
        index_n = 2;
        index_n0 = 6;
        index_n1 = 12;
        index_n2 = 10;
        index_n4 = 2;
        index_n5 = 1;
        index_n7 = 8;
        index_n8 = 14;
        index_n9 = 48;
        index_o = 3;
        index_o0 = 7;
        index_o1 = 13;
        index_o2 = 11;
        index_o4 = 3;
        index_o5 = 2;
        index_o7 = 9;
        index_o9 = 49;
        index_p = 4;
        index_p0 = 8;
        index_p1 = 14;
        index_p2 = 12;
        index_p4 = 4;
        index_p8 = 0;
        index_p9 = 50;
        index_q = 5;
        index_q0 = 9;
        index_q1 = 15;
        index_q2 = 13;
        index_q4 = 5;
        index_q5 = 0;
        index_q9 = 51;
        index_r = 6;
        index_r1 = 16;
        index_r2 = 14;
        index_r4 = 7;
        index_r5 = 1;
        index_r6 = 0;
        index_r8 = 0;
        index_r9 = 52;
        index_s = 7;
        index_s1 = 17;
        index_s2 = 15;
        index_s3 = 0;
        index_s4 = 8;
        index_s5 = 2;
        index_s8 = 1;
        index_s9 = 53;
        index_t = 8;
        index_t0 = 0;
        index_t1 = 18;
        index_t2 = 16;
        index_t3 = 1;
        index_t4 = 9;
        index_t8 = 2;
        index_t9 = 54;
        index_u0 = 1;
        index_u1 = 19;
        index_u2 = 17;
        index_u3 = 2;
        index_u4 = 10;
        index_u5 = 0;
        index_u8 = 3;
        index_u9 = 55;
        index_v0 = 2;
        index_v1 = 20;
        index_v2 = 18;
        index_v5 = 1;
        index_v6 = 0;
        index_v8 = 4;
        index_v9 = 56;
        index_w = 0;
        index_w1 = 21;
        index_w2 = 19;
        index_w4 = 0;
        index_w5 = 2;
        index_w7 = 0;
        index_w8 = 5;
        index_w9 = 57;
        index_x = 1;
        index_x0 = 0;
        index_x1 = 22;
        index_x2 = 20;
        index_x3 = 0;
        index_x4 = 1;
        index_x8 = 6;
        index_x9 = 58;
        index_y = 2;
        index_y0 = 1;
        index_y1 = 23;
        index_y2 = 21;
        index_y3 = 1;
        index_y4 = 2;
        index_y5 = 0;
        index_y6 = 0;
        index_y8 = 7;
        index_y9 = 59;
        index_z0 = 2;
        index_z1 = 24;
        index_z2 = 22;
        index_z3 = 2;
        index_z4 = 3;
        index_z5 = 1;
        index_z7 = 0;
        index_z8 = 8;
        index_z9 = 60;
        // Each array literal fixes its length by how many elements it lists. styleable_a has 29
        // entries, so positions 0 to 28 are valid for it. Within this array the values rise from
        // left to right, from 2130968680 to 2130970374.
        styleable_a = new int[]{
                2130968680, 2130968688, 2130968689, 2130968977, 2130968978, 2130968979, 2130968980,
                2130968981, 2130968982, 2130969040, 2130969073, 2130969074, 2130969112, 2130969270, 2130969279, 2130969286,
                2130969287, 2130969291, 2130969313, 2130969358, 2130969579, 2130969764, 2130969994, 2130970013, 2130970014,
                2130970207, 2130970211, 2130970360, 2130970374
        };
        // This array has a single entry, so only position 0 can be read. A position field paired
        // with it must be 0, or the read throws ArrayIndexOutOfBoundsException.
        styleable_b = new int[]{16842931};
        styleable_c = new int[]{16843071};
        // This array has length zero but is not null. A loop over it runs no times, length checks
        // see 0, and any element access throws ArrayIndexOutOfBoundsException. No position field
        // can be used with it.
        styleable_d = new int[0];
        // The same id can sit at different positions in different arrays. For example, 2130969270
        // is at position 13 in styleable_a but at position 3 here, because the entries before it
        // differ. A position computed for one array therefore cannot be reused for another, even
        // when both contain the id being looked for.
        styleable_e = new int[]{2130968680, 2130968688, 2130968874, 2130969270, 2130970211, 2130970374};
        styleable_f = new int[]{2130969149, 2130969320};
        styleable_g = new int[]{
                16842994, 2130968760, 2130968763, 2130969566, 2130969567, 2130969759, 2130970125,
                2130970135
        };
        // styleable_h and styleable_r7 list the same six values in the same order, but each
        // literal creates its own array. The two are not == to each other, while Arrays.equals
        // reports them equal. Writing into one leaves the other unchanged.
        styleable_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleable_i = new int[]{16842960, 16843161};
        // 16843161 is the last entry of styleable_i (position 1), the first entry here (position
        // 0) and the only entry of styleable_s7 (position 0). This shows again that an id's
        // position depends on the array that holds it.
        styleable_j = new int[]{16843161, 16843849, 16843850, 16843851};
        styleable_k = new int[]{
                16842964, 16843919, 16844096, 2130969112, 2130969150, 2130969553, 2130969554, 2130969555,
                2130970185
        };
        // The values here go 2130970176, 2130970177, 2130970181, 2130970182. Neighbouring entries
        // in an array are not always numbers one apart, so code should not compute an id from its
        // neighbour or a position from the difference between ids.
        styleable_u = new int[]{2130970176, 2130970177, 2130970181, 2130970182};
        styleable_v = new int[]{2130969549, 2130969550, 2130969551};
        // This is a second zero-length array and behaves exactly like styleable_d. The two are
        // still distinct objects, so comparing them with == gives false even though both are
        // empty.
        styleable_z = new int[0];
        styleable_A = new int[]{16843033, 2130970163, 2130970357, 2130970358};
        styleable_B = new int[]{16843074, 2130970351, 2130970352, 2130970353};
        // Like most arrays here, this one lists its values in the range around 16.8 million before
        // those above two billion. Every literal still fits in an int: the largest value in the
        // class, 2130970472 in styleable_l4, is 16513175 below Integer.MAX_VALUE (2147483647). The
        // values are therefore positive and need no long type. Adding to them, though, can
        // overflow.
        styleable_C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        styleable_D = new int[]{
                16842804, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130969086,
                2130969087, 2130969089, 2130969090, 2130969092, 2130969093, 2130969094, 2130969095, 2130969116, 2130969191,
                2130969228, 2130969238, 2130969472, 2130969558, 2130970264, 2130970321
        };
        // This is the longest array here, with 127 entries, so positions 0 to 126 are valid. Its
        // values have gaps. For example, 2130968591 is followed directly by 2130968593, so
        // 2130968592 does not appear here, although styleable_E5 contains it. A lookup that
        // assumes every id in a numeric range is present will miss such ids.
        styleable_E = new int[]{
                16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
                2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
                2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617,
                2130968625, 2130968626, 2130968627, 2130968628, 2130968665, 2130968729, 2130968752, 2130968753, 2130968754,
                2130968755, 2130968756, 2130968765, 2130968766, 2130968816, 2130968827, 2130968887, 2130968888, 2130968889,
                2130968891, 2130968892, 2130968893, 2130968894, 2130968919, 2130968921, 2130968943, 2130968992, 2130969064,
                2130969069, 2130969070, 2130969076, 2130969081, 2130969100, 2130969101, 2130969106, 2130969107, 2130969111,
                2130969286, 2130969305, 2130969562, 2130969563, 2130969564, 2130969565, 2130969568, 2130969569, 2130969570,
                2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969890, 2130969891, 2130969892,
                2130969993, 2130969995, 2130970027, 2130970029, 2130970030, 2130970031, 2130970060, 2130970065, 2130970067,
                2130970068, 2130970146, 2130970147, 2130970225, 2130970287, 2130970289, 2130970290, 2130970291, 2130970293,
                2130970294, 2130970295, 2130970296, 2130970307, 2130970308, 2130970377, 2130970378, 2130970381, 2130970382,
                2130970439, 2130970455, 2130970456, 2130970457, 2130970458, 2130970459, 2130970460, 2130970461, 2130970462,
                2130970463, 2130970464
        };
        // This array has 27 entries. It runs 2130968692 to 2130968696 and then 2130968698 to
        // 2130968708, skipping 2130968697. This is another case where a position cannot be derived
        // from the distance between ids.
        styleable_F = new int[]{
                2130968663, 2130968681, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696,
                2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706,
                2130968707, 2130968708, 2130969288, 2130969289, 2130969471, 2130969670, 2130969674, 2130969773, 2130969775,
                2130970437, 2130970438
        };
        styleable_h0 = new int[]{
                16843065, 2130969275, 2130969314, 2130969319, 2130969703, 2130970116, 2130970118,
                2130970390, 2130970393, 2130970400
        };
        // 2130969112 appears in many arrays at different positions. It is at position 2 here, 12
        // in styleable_a, 3 in styleable_k, 0 in styleable_O2 and 1 in styleable_P2. One id has no
        // fixed position across arrays.
        styleable_r0 = new int[]{
                2130968619, 2130968690, 2130969112, 2130969168, 2130969169, 2130969170, 2130969171,
                2130969172, 2130969173, 2130969174, 2130969280, 2130969680, 2130969763, 2130969882, 2130969884, 2130969885,
                2130970041
        };
        styleable_s0 = new int[]{16843072, 2130968964, 2130969352, 2130970073, 2130970081};
        // This array, styleable_r0 and styleable_i3 all contain the trio 2130969882, 2130969884,
        // 2130969885. Each has its own preceding entries, so the trio starts at a different
        // position in each array.
        styleable_w0 = new int[]{
                16843039, 16843040, 16843840, 2130968690, 2130968715, 2130968716, 2130968717, 2130968718,
                2130968719, 2130968721, 2130968722, 2130968723, 2130968724, 2130969250, 2130969610, 2130969611, 2130969612,
                2130969882, 2130969884, 2130969885, 2130969889, 2130970073, 2130970081, 2130970112
        };
        styleable_U0 = new int[]{2130968636};
        styleable_V0 = new int[]{2130970020, 2130970110};
        // This array has 13 entries. Its tail, 2130968983 to 2130968989, skips 2130968985 and
        // 2130968988, which styleable_M6 does contain. As a result, 2130968989 is at position 12
        // here but at position 6 in styleable_M6.
        styleable_W0 = new int[]{
                16843071, 16843072, 2130968784, 2130968785, 2130968787, 2130968791, 2130968792,
                2130968796, 2130968983, 2130968984, 2130968986, 2130968987, 2130968989
        };
        styleable_Y0 = new int[]{
                2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805,
                2130968806, 2130968807, 2130968808, 2130968809
        };
        styleable_a1 = new int[]{16843016, 2130968813, 2130968814, 2130968815};
        // This array mixes 7 values from the lower range with 35 from the upper range, so
        // positions 0 to 41 are valid. Its lower-range group is why 2130968819 sits at position 7
        // here but at position 2 in styleable_G4.
        styleable_b1 = new int[]{
                16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968819,
                2130968820, 2130968824, 2130968825, 2130968828, 2130968829, 2130968830, 2130968832, 2130968833, 2130968834,
                2130968835, 2130968836, 2130968837, 2130968838, 2130968843, 2130968844, 2130968845, 2130968847, 2130968867,
                2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130969130, 2130969277, 2130969292,
                2130969297, 2130970044, 2130970073, 2130970081, 2130970121, 2130970309, 2130970326
        };
        styleable_Q1 = new int[]{2130968818, 2130968839, 2130968840, 2130968841, 2130970069, 2130970136, 2130970138};
        styleable_R1 = new int[]{2130969315, 2130969317, 2130969318};
        styleable_V1 = new int[]{2130968863, 2130968866};
        styleable_Y1 = new int[]{2130968864, 2130969648, 2130970070};
        // Here 2130970360 sits at position 18. It also appears in styleable_a at position 27 and
        // in styleable_P9 at position 21.
        styleable_c2 = new int[]{
                2130968878, 2130968879, 2130968880, 2130968990, 2130969152, 2130969153, 2130969154,
                2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969167, 2130969240, 2130969673, 2130970054,
                2130970056, 2130970186, 2130970360, 2130970362, 2130970363, 2130970370, 2130970373, 2130970376
        };
        styleable_B2 = new int[]{2130969487, 2130969488};
        styleable_E2 = new int[]{16843173, 16843551, 16844359, 2130968637, 2130969466};
        styleable_F2 = new int[]{16843015, 2130968757, 2130968768, 2130968769};
        // styleable_G2, styleable_H2 and styleable_J2 share long runs of values, but their leading
        // entries differ. For example, 2130968710 is at position 29 here and at position 25 in
        // styleable_H2. A position field must match the exact array it was computed for, even
        // among these near-copies.
        styleable_G2 = new int[]{
                16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968642, 2130968645,
                2130968710, 2130968711, 2130968712, 2130968811, 2130968972, 2130968973, 2130969085, 2130969207, 2130969208,
                2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
                2130969218, 2130969219, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969266, 2130969489,
                2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498,
                2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507,
                2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516,
                2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525,
                2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534,
                2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544,
                2130969547, 2130969552, 2130969753, 2130969754, 2130969899, 2130969980, 2130969986, 2130970015, 2130970016,
                2130970017, 2130970403, 2130970405, 2130970407, 2130970445
        };
        // This array holds 2130969481 and 2130969548, which styleable_G2 lacks. Every entry after
        // each of those is therefore shifted relative to where the same id sits in styleable_G2.
        styleable_H2 = new int[]{
                16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968710, 2130968711, 2130968712, 2130968811,
                2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968969, 2130968972, 2130968973, 2130969207,
                2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
                2130969217, 2130969218, 2130969219, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969266,
                2130969481, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496,
                2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505,
                2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514,
                2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523,
                2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532,
                2130969533, 2130969534, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542,
                2130969543, 2130969544, 2130969547, 2130969548, 2130969552
        };
        styleable_I2 = new int[]{2130968975, 2130969985};
        // Compared with styleable_G2, this array omits 2130969507 and 2130969530 and adds
        // 2130969062, 2130968968 and others. Ids past those points land at positions one or more
        // places away from their positions in styleable_G2.
        styleable_J2 = new int[]{
                16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968642, 2130968645, 2130968710, 2130968711, 2130968712, 2130968811, 2130968968, 2130968972, 2130968973,
                2130969062, 2130969085, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
                2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969221, 2130969222, 2130969223,
                2130969224, 2130969225, 2130969266, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494,
                2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503,
                2130969504, 2130969505, 2130969506, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513,
                2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522,
                2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969531, 2130969532,
                2130969533, 2130969534, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542,
                2130969543, 2130969544, 2130969547, 2130969552, 2130969753, 2130969754, 2130969899, 2130969980, 2130969986,
                2130970017, 2130970174, 2130970405, 2130970407
        };
        styleable_K2 = new int[]{2130969465, 2130970184};
        // This is the only array here that combines 16842931 with entries from the 2130969484
        // range. styleable_b holds 16842931 alone at position 0, and it is also position 0 here.
        styleable_L2 = new int[]{16842931, 2130969484, 2130969485, 2130969486, 2130969535, 2130969545, 2130969546};
        styleable_M2 = new int[]{
                2130968662, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039,
                2130969041, 2130969042, 2130969043, 2130969698
        };
        styleable_N2 = new int[]{
                2130968658, 2130968659, 2130968709, 2130968886, 2130969091, 2130969249, 2130970145,
                2130970332
        };
        // This array has a single entry, 2130969112, which the styleable_r0 comment shows at
        // varying positions elsewhere. Only position 0 is valid here.
        styleable_O2 = new int[]{2130969112};
        styleable_P2 = new int[]{
                2130968877, 2130969112, 2130969160, 2130969161, 2130969277, 2130970121, 2130970128
        };
        // styleable_U2 holds only the first entry of this array. Position 1 is valid here but out
        // of range for styleable_U2, even though the two start the same.
        styleable_Q2 = new int[]{2130968713, 2130968714};
        styleable_T2 = new int[]{
                16842766, 2130968690, 2130968691, 2130968728, 2130969112, 2130969130, 2130969175,
                2130969176, 2130969277, 2130969290, 2130969672, 2130970011, 2130970044, 2130970073, 2130970081, 2130970121,
                2130970431
        };
        styleable_U2 = new int[]{2130968713};
        styleable_W2 = new int[]{2130969370, 2130969559};
        styleable_X2 = new int[]{
                2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
                2130969236
        };
        // This array has ten entries: five from the lower range followed by five from the upper
        // range, rising throughout.
        styleable_Y2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969227, 2130969237, 2130969238, 2130969239, 2130970412};
        styleable_Z2 = new int[]{16843017, 16843264, 2130969243};
        // styleable_e3 is this array without its middle entry 16842960. So 16842961 is at position
        // 2 here and at position 1 in styleable_e3.
        styleable_d3 = new int[]{16842755, 16842960, 16842961};
        styleable_e3 = new int[]{16842755, 16842961};
        // All twelve entries of this array lie between 16843165 and 16844051; it contains none of
        // the values above two billion.
        styleable_f3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        styleable_g3 = new int[]{16843173, 16844052};
        styleable_h3 = new int[]{
                2130968639, 2130968725, 2130968751, 2130968991, 2130969026, 2130969306, 2130969307,
                2130969308, 2130969309, 2130969880, 2130970046, 2130970047, 2130970050, 2130970447
        };
        styleable_i3 = new int[]{2130969610, 2130969611, 2130969612, 2130969882, 2130969884, 2130969885, 2130969887, 2130969889};
        styleable_j3 = new int[]{
                16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130969033, 2130969248, 2130969753, 2130969755, 2130970403, 2130970405,
                2130970407
        };
        // styleable_k3 and styleable_m3 each have 21 entries and match on their first 16. After
        // that, k3 continues with 2130970449 through 2130970453, while m3 continues with
        // 2130970448 through 2130970452. So 2130970449 is at position 16 here and at position 17
        // in styleable_m3.
        styleable_k3 = new int[]{
                16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969033, 2130969248, 2130969753, 2130969755, 2130970405, 2130970407, 2130970449, 2130970450,
                2130970451, 2130970452, 2130970453
        };
        styleable_l3 = new int[]{
                2130969033, 2130969085, 2130969248, 2130969463, 2130969755, 2130969899, 2130969952,
                2130969953, 2130969954, 2130969955, 2130970139, 2130970405
        };
        styleable_m3 = new int[]{
                16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969033, 2130969248, 2130969753, 2130969755, 2130970405, 2130970407, 2130970448, 2130970449,
                2130970450, 2130970451, 2130970452
        };
        styleable_n3 = new int[]{
                2130969248, 2130969755, 2130969756, 2130969757, 2130969776, 2130969778, 2130969779,
                2130970409, 2130970410, 2130970411, 2130970441, 2130970442, 2130970443
        };
        // This array has 76 entries, positions 0 to 75, so it is long enough for even the largest
        // position field value, 73. In its run from 2130969489 upward it skips 2130969523, which
        // styleable_G2 contains.
        styleable_o3 = new int[]{
                16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968710, 2130968711, 2130968712, 2130968811, 2130968972, 2130968973, 2130969266, 2130969489, 2130969490,
                2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499,
                2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508,
                2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517,
                2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969524, 2130969525, 2130969526, 2130969527,
                2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969536, 2130969537,
                2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969547, 2130969552,
                2130969671, 2130969676, 2130969702, 2130969706
        };
        styleable_p3 = new int[]{
                16842927, 16842948, 16843046, 16843047, 16843048, 2130969074, 2130969079, 2130969678,
                2130970119
        };
        // This array has four entries from the lower range. It starts with 16842931, the same
        // value that is the only entry of styleable_b.
        styleable_q3 = new int[]{16842931, 16842996, 16842997, 16843137};
        styleable_r3 = new int[]{2130969312, 2130969316, 2130970399};
        styleable_v3 = new int[]{16843436, 16843437};
        styleable_w3 = new int[]{
                2130968683, 2130968684, 2130968685, 2130968686, 2130968690
        };
        // Unlike many arrays here, these six values are consecutive, from 2130969620 to
        // 2130969625. That regularity is particular to this array.
        styleable_C3 = new int[]{2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625};
        styleable_D3 = new int[]{16843296, 16843916, 2130969099, 2130970131, 2130970132, 2130970133, 2130970134};
        styleable_L3 = new int[]{
                16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968690, 2130968691,
                2130969012, 2130969112, 2130969291, 2130969293, 2130969294, 2130969295, 2130969298, 2130969299, 2130970044,
                2130970073, 2130970081, 2130970199, 2130970200, 2130970375
        };
        // This array shares 2130970069 and 2130970138 with styleable_Q1. 2130970138 is at position
        // 3 here and at position 6 in styleable_Q1.
        styleable_g4 = new int[]{16842766, 2130968817, 2130970069, 2130970138};
        styleable_l4 = new int[]{
                16843277, 2130968690, 2130969047, 2130969048, 2130969049, 2130969050, 2130969770,
                2130970028, 2130970470, 2130970471, 2130970472
        };
        styleable_v4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969349, 2130969363, 2130969364, 2130969371, 2130969372, 2130969379};
        styleable_G4 = new int[]{
                16843237, 2130968788, 2130968819, 2130968821, 2130968822, 2130968823, 2130968824,
                2130970044, 2130970073, 2130970081, 2130970178, 2130970199, 2130970200
        };
        // 2130970433 is the last entry here (position 10), the last entry of styleable_e5
        // (position 1) and the only entry of styleable_v7 (position 0). 2130968768 is at position
        // 5 here and at position 0 in styleable_e5.
        styleable_R4 = new int[]{
                16843015, 2130968757, 2130968759, 2130968761, 2130968762, 2130968768, 2130968810,
                2130968826, 2130969135, 2130969143, 2130970433
        };
        styleable_c5 = new int[]{2130970179, 2130970180};
        styleable_d5 = new int[]{2130969075, 2130969077, 2130969078, 2130969080, 2130969473};
        styleable_e5 = new int[]{2130968768, 2130970433};
        styleable_h5 = new int[]{2130970073, 2130970081};
        styleable_k5 = new int[]{2130970336, 2130970337, 2130970338, 2130970339, 2130970394, 2130970395, 2130970396};
        // styleable_l5 and styleable_p5 differ only in their first entry (16843958 against
        // 16842804). Positions 1 and 2 hold the same ids in both, while position 0 does not.
        styleable_l5 = new int[]{16843958, 16844159, 2130969558};
        styleable_p5 = new int[]{16842804, 16844159, 2130969558};
        styleable_t5 = new int[]{2130968690, 2130968865, 2130969464};
        styleable_x5 = new int[]{2130969580, 2130969582, 2130969763, 2130970208, 2130970361};
        // The first two entries match styleable_D5, then the arrays diverge. styleable_E5 starts
        // with 16842754, so 16842766 is at position 1 here but at position 0 in styleable_D5.
        styleable_D5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        styleable_E5 = new int[]{
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968638, 2130968976,
                2130969298, 2130969299, 2130969774, 2130970117, 2130970384
        };
        styleable_F5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970010, 2130970201};
        styleable_G5 = new int[]{2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712};
        styleable_H5 = new int[]{
                2130968642, 2130968645, 2130969085, 2130969752, 2130969754, 2130969899, 2130970015,
                2130970016, 2130970017, 2130970405
        };
        styleable_I5 = new int[]{2130969777, 2130969780};
        styleable_J5 = new int[]{
                2130968655, 2130969028, 2130969481, 2130969713, 2130969753, 2130970122
        };
        styleable_K5 = new int[]{2130969051, 2130969482};
        styleable_L5 = new int[]{2130970261, 2130970262, 2130970263};
        styleable_M5 = new int[]{16843093, 16843097, 16843173, 2130969609, 2130970073};
        styleable_S5 = new int[]{
                2130968615, 2130968690, 2130969112, 2130969346, 2130969347, 2130969354, 2130969355,
                2130969359, 2130969360, 2130969362, 2130969376, 2130969377, 2130969378, 2130969379, 2130969469, 2130969679
        };
        styleable_j6 = new int[]{2130969269, 2130969357, 2130969681, 2130969882, 2130969887, 2130969889, 2130970073, 2130970081};
        // This array has 36 entries. Four lower-range values come before 32 upper-range ones. It
        // ends with 2130970385.
        styleable_k6 = new int[]{
                16842931, 16842964, 16842973, 16843039, 2130968731, 2130969077, 2130969078, 2130969097,
                2130969112, 2130969269, 2130969347, 2130969351, 2130969353, 2130969354, 2130969355, 2130969356, 2130969362,
                2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969375, 2130969377,
                2130969379, 2130969381, 2130969679, 2130970073, 2130970081, 2130970202, 2130970203, 2130970204, 2130970205,
                2130970385
        };
        styleable_l6 = new int[]{2130968862, 2130970259};
        styleable_m6 = new int[]{
                2130968664, 2130969082, 2130969083, 2130969084, 2130969556, 2130969667, 2130969675,
                2130969758, 2130969768, 2130969782, 2130970045, 2130970158, 2130970159, 2130970160, 2130970161, 2130970162,
                2130970386, 2130970387, 2130970388
        };
        styleable_n6 = new int[]{16843126, 16843465, 2130969879};
        styleable_o6 = new int[]{2130970175};
        // This array has five entries, mixing 16842972 and 16843551 with three upper-range values.
        // It is much shorter than styleable_G2 and its relatives, which contain most of the same
        // ids at later positions.
        styleable_p6 = new int[]{16842972, 16843551, 2130969523, 2130969753, 2130970445};
        styleable_q6 = new int[]{2130969648};
        styleable_s6 = new int[]{2130969704, 2130970436};
        styleable_t6 = new int[]{2130969881, 2130969888};
        styleable_u6 = new int[]{
                16842948, 16842987, 16842993, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
                2130969483, 2130970043, 2130970144, 2130970164
        };
        styleable_w6 = new int[]{2130969323};
        styleable_x6 = new int[]{2130968720};
        // styleable_z6 and styleable_A6 both open with 16842804. A6 inserts 16842970 before
        // 16843087, so 16843087 is at position 1 here and at position 3 in styleable_A6.
        styleable_z6 = new int[]{
                16842804, 16843087, 16843088, 2130968690, 2130969053, 2130969056, 2130969112, 2130969241,
                2130969278, 2130969763, 2130970199, 2130970200, 2130970359
        };
        styleable_A6 = new int[]{
                16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968643,
                2130968644, 2130968666, 2130968679, 2130968690, 2130968867, 2130968962, 2130969055, 2130969251, 2130969269,
                2130969278, 2130969300, 2130969480, 2130970018, 2130970019, 2130970057, 2130970058, 2130970059, 2130970206,
                2130970215, 2130970432, 2130970446
        };
        styleable_B6 = new int[]{
                2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969013, 2130969014,
                2130969015, 2130969016, 2130969017
        };
        // This array holds the full run 2130968983 to 2130968989, seven entries at positions 0 to
        // 6. It then continues with the pairs 2130970073, 2130970081 and 2130970199, 2130970200,
        // which also appear together in several other arrays.
        styleable_M6 = new int[]{
                2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989,
                2130970073, 2130970081, 2130970199, 2130970200
        };
        styleable_W6 = new int[]{16843039, 16843040, 16843840, 2130968690, 2130968715, 2130969006, 2130970073, 2130970081};
        // This array has 30 entries. It ends with 2130970397, 2130970398 and 2130970399; the last
        // of these is also the last entry of styleable_r3.
        styleable_c7 = new int[]{
                16842766, 16842788, 16843078, 16843486, 16843487, 2130969267, 2130969268, 2130969467,
                2130969468, 2130969705, 2130970333, 2130970334, 2130970335, 2130970340, 2130970341, 2130970342, 2130970346,
                2130970347, 2130970348, 2130970349, 2130970350, 2130970354, 2130970355, 2130970356, 2130970390, 2130970391,
                2130970392, 2130970397, 2130970398, 2130970399
        };
        styleable_d7 = new int[]{2130970141, 2130970142, 2130970143};
        styleable_e7 = new int[]{
                16843039, 2130968613, 2130968647, 2130968687, 2130968690, 2130968691, 2130969112,
                2130969668, 2130970073, 2130970081
        };
        styleable_p7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969994};
        styleable_q7 = new int[]{16842960, 2130968974};
        // This array has the same contents as styleable_h but is a separate object. Changing
        // either one does not affect the other.
        styleable_r7 = new int[]{
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        styleable_s7 = new int[]{16843161};
        styleable_t7 = new int[]{2130969057};
        styleable_u7 = new int[]{
                16843044, 16843045, 16843074, 2130970124, 2130970156, 2130970221, 2130970222, 2130970226,
                2130970343, 2130970344, 2130970345, 2130970389, 2130970401, 2130970402
        };
        // This array's single entry is the value that closes styleable_R4 and styleable_e5.
        styleable_v7 = new int[]{2130970433};
        styleable_x7 = new int[]{16842754, 16842994, 16843087};
        // This array has 27 entries. After 2130970250 it skips 2130970251 and later 2130970254, so
        // its entries are not one apart throughout, even though most are.
        styleable_y7 = new int[]{
                2130970229, 2130970230, 2130970231, 2130970232, 2130970233, 2130970234, 2130970235,
                2130970236, 2130970237, 2130970238, 2130970239, 2130970240, 2130970241, 2130970242, 2130970243, 2130970244,
                2130970245, 2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970252, 2130970253, 2130970255,
                2130970256, 2130970257
        };
        styleable_a8 = new int[]{
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969228, 2130969238, 2130970264, 2130970321
        };
        styleable_o8 = new int[]{2130970315};
        // This array has 76 entries, positions 0 to 75, and is one of the few long enough for
        // position values in the 70s, such as index_K9 = 73.
        styleable_q8 = new int[]{
                16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968739,
                2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748,
                2130968749, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969029, 2130969030,
                2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969136,
                2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969144, 2130969145, 2130969151, 2130969271,
                2130969272, 2130969273, 2130969274, 2130969282, 2130969283, 2130969284, 2130969285, 2130969894, 2130969895,
                2130969896, 2130969897, 2130969898, 2130969982, 2130969983, 2130969984, 2130970007, 2130970008, 2130970009,
                2130970073, 2130970081, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970173,
                2130970212, 2130970213, 2130970214, 2130970314, 2130970316
        };
        styleable_L9 = new int[]{16842804, 2130969128, 2130969129};
        // 2130968977 to 2130968982 appear here at positions 5 to 10. In styleable_a they appear at
        // positions 3 to 8, two places earlier, because this array has two more leading entries.
        styleable_P9 = new int[]{
                16842927, 16843072, 2130968758, 2130968875, 2130968876, 2130968977, 2130968978,
                2130968979, 2130968980, 2130968981, 2130968982, 2130969579, 2130969581, 2130969669, 2130969679, 2130969761,
                2130969762, 2130969994, 2130970207, 2130970209, 2130970210, 2130970360, 2130970364, 2130970365, 2130970366,
                2130970367, 2130970368, 2130970369, 2130970371, 2130970372
        };
        styleable_Q9 = new int[]{
                16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968690,
                2130970120
        };
        styleable_R9 = new int[]{
                16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130970403
        };
        // This array has eleven entries. It starts with 16842960, which is also the first entry of
        // styleable_D5 and styleable_X9 and the second of styleable_d3.
        styleable_S9 = new int[]{
                16842960, 2130968672, 2130968970, 2130968971, 2130969104, 2130969482, 2130969750,
                2130969899, 2130970165, 2130970404, 2130970406
        };
        styleable_T9 = new int[]{2130968974, 2130970037, 2130970038, 2130970039, 2130970040};
        // This array opens with 16842752, the smallest value in any array here, and ends with
        // 2130970331.
        styleable_U9 = new int[]{16842752, 16842970, 2130969883, 2130969886, 2130970331};
        styleable_V9 = new int[]{16842964, 2130968690, 2130968691};
        styleable_W9 = new int[]{16842948};
        // This is the last assignment in the block. When the block completes, the class is
        // initialized and nothing here is recomputed. Any later change to a field or array element
        // comes only from code outside this class.
        styleable_X9 = new int[]{16842960, 16842994, 16842995};
    }
}
