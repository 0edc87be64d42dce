/*
 * Lists groups of attribute resource ids, one public int array per group, with no code that reads
 * or builds them. In Android's styleable convention, an attribute's position in its array is the
 * index used to read that attribute's value from a TypedArray. So each array's order matters as
 * much as its contents. The same id can appear in several arrays at different positions. For
 * example, 2130969582 is index 0 of MaterialShape but index 8 of SnackbarLayout.
 */
package com.google.android.material;

/**
 * Abstract with only static fields, so it is used as a holder of constants and never as an
 * instance.
 */
public abstract class R$styleable {
   /**
    * In the arrays here, the ids run in ascending order. Smaller values come before the 2130968xxx
    * and 2130969xxx ones.
    */
   public static final int[] AppBarLayout = new int[]{16842964, 16843919, 16844096, 2130969012, 2130969044, 2130969306, 2130969307, 2130969308, 2130969655};
   /**
    * Holds only 2130969xxx ids and none of the smaller ones that AppBarLayout starts with.
    */
   public static final int[] AppBarLayout_Layout = new int[]{2130969302, 2130969303, 2130969304};
   public static final int[] BaseProgressIndicator = new int[]{16843065, 2130969142, 2130969177, 2130969400, 2130969596, 2130969598, 2130969837, 2130969840, 2130969845};
   /**
    * Its first five ids (16843039, 16843040, 16843840, 2130968664, 2130968687) are also the first
    * five of SideSheetBehavior_Layout. So indices 0 to 4 mean the same attributes in both, and the
    * arrays differ from index 5 on.
    */
   public static final int[] BottomSheetBehavior_Layout = new int[]{16843039, 16843040, 16843840, 2130968664, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968693, 2130968694, 2130968695, 2130968696, 2130969131, 2130969336, 2130969337, 2130969338, 2130969482, 2130969484, 2130969485, 2130969488, 2130969582, 2130969590, 2130969595};
   public static final int[] CardView = new int[]{16843071, 16843072, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750, 2130968913, 2130968914, 2130968916, 2130968917, 2130968919};
   /**
    * Ends with 2130969582 and 2130969590 near its tail. That pair makes up the whole of
    * MaterialShape, so the same two attributes sit at other indices here.
    */
   public static final int[] Chip = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968771, 2130968772, 2130968776, 2130968777, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968795, 2130968796, 2130968797, 2130968799, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130969030, 2130969143, 2130969157, 2130969162, 2130969557, 2130969582, 2130969590, 2130969600, 2130969763, 2130969778};
   public static final int[] CircularProgressIndicator = new int[]{2130969178, 2130969180, 2130969181};
   public static final int[] ClockFaceView = new int[]{2130968811, 2130968814};
   public static final int[] ClockHandView = new int[]{2130968812, 2130969367, 2130969580};
   public static final int[] ExtendedFloatingActionButton = new int[]{2130968825, 2130969012, 2130969054, 2130969055, 2130969143, 2130969600, 2130969605};
   public static final int[] ExtendedFloatingActionButton_Behavior_Layout = new int[]{2130968685, 2130968686};
   /**
    * Its only id, 2130968685, is also index 0 of ExtendedFloatingActionButton_Behavior_Layout.
    * That array adds 2130968686 at index 1.
    */
   public static final int[] FloatingActionButton_Behavior_Layout = new int[]{2130968685};
   public static final int[] ForegroundLinearLayout = new int[]{16843017, 16843264, 2130969127};
   public static final int[] MaterialAlertDialog = new int[]{2130968657, 2130968658, 2130968659, 2130968660};
   public static final int[] MaterialAutoCompleteTextView = new int[]{16843296, 16843916, 2130969608, 2130969609, 2130969610, 2130969611};
   /**
    * Indices 1 to 4 (16843191 to 16843194) are the same ids as indices 0 to 3 of
    * MaterialCalendarItem.
    */
   public static final int[] MaterialButton = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968930, 2130969012, 2130969156, 2130969158, 2130969159, 2130969160, 2130969163, 2130969164, 2130969557, 2130969582, 2130969590, 2130969657, 2130969658, 2130969823};
   public static final int[] MaterialButtonToggleGroup = new int[]{16842766, 2130968769, 2130969579, 2130969615};
   public static final int[] MaterialCalendar = new int[]{16843277, 2130968955, 2130968956, 2130968957, 2130968958, 2130969466, 2130969542, 2130969901, 2130969902, 2130969903};
   public static final int[] MaterialCalendarItem = new int[]{16843191, 16843192, 16843193, 16843194, 2130969192, 2130969204, 2130969205, 2130969212, 2130969213, 2130969217};
   public static final int[] MaterialCardView = new int[]{16843237, 2130968747, 2130968771, 2130968773, 2130968774, 2130968775, 2130968776, 2130969557, 2130969582, 2130969590, 2130969648, 2130969657, 2130969658};
   public static final int[] MaterialCheckBox = new int[]{16843015, 2130968725, 2130968727, 2130968729, 2130968730, 2130968735, 2130968762, 2130968778, 2130969033, 2130969040, 2130969870};
   public static final int[] MaterialRadioButton = new int[]{2130968735, 2130969870};
   /**
    * Just the two ids that several larger arrays also carry, at index 0 and 1 here.
    */
   public static final int[] MaterialShape = new int[]{2130969582, 2130969590};
   /**
    * Shares 16844159 and 2130969310 at indices 1 and 2 with MaterialTextView. Only index 0 differs
    * between the two.
    */
   public static final int[] MaterialTextAppearance = new int[]{16843958, 16844159, 2130969310};
   public static final int[] MaterialTextView = new int[]{16842804, 16844159, 2130969310};
   public static final int[] MaterialToolbar = new int[]{2130969330, 2130969332, 2130969459, 2130969666, 2130969809};
   /**
    * Single id, also found at index 1 of ClockHandView.
    */
   public static final int[] RadialViewGroup = new int[]{2130969367};
   public static final int[] ScrollingViewBehavior_Layout = new int[]{2130968692};
   public static final int[] ShapeAppearance = new int[]{2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935};
   public static final int[] SideSheetBehavior_Layout = new int[]{16843039, 16843040, 16843840, 2130968664, 2130968687, 2130968924, 2130969582, 2130969590};
   public static final int[] SnackbarLayout = new int[]{16843039, 2130968612, 2130968639, 2130968661, 2130968664, 2130968665, 2130969012, 2130969385, 2130969582, 2130969590};
   /**
    * Has 16 ids: twelve smaller ones followed by four 2130969xxx ones.
    */
   public static final int[] TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969114, 2130969123, 2130969718, 2130969773};
   public static final int[] TextInputEditText = new int[]{2130969768};
   /**
    * The longest array here. Any index used to read one of its values must match this exact order,
    * so inserting or removing an id shifts every later index.
    */
   public static final int[] TextInputLayout = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969041, 2130969042, 2130969045, 2130969138, 2130969139, 2130969140, 2130969141, 2130969147, 2130969148, 2130969149, 2130969150, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969507, 2130969508, 2130969509, 2130969527, 2130969528, 2130969529, 2130969582, 2130969590, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969670, 2130969671, 2130969672};
   /**
    * Index 0, 16842804, is also index 0 of Chip and of MaterialTextView.
    */
   public static final int[] ThemeEnforcement = new int[]{16842804, 2130969028, 2130969029};
}
