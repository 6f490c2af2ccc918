// Stand-in for AppCompat ListPopupWindow (appcompat AAR, not served here); z is its drop-down list.
package m;

public class D0_2 {
    public r0_2 z;
}
