/*
 * Holds a settings screen's views under a NestedScrollView root: six buttons, two switches, a
 * recycler list and a radio group, all passed in by a caller that has already found them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    public final NestedScrollView scrollView;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final SwitchMaterial firstSwitch;
    public final SwitchMaterial secondSwitch;
    public final AppCompatButton thirdButton;
    public final AppCompatButton fourthButton;
    public final AppCompatButton fifthButton;
    public final AppCompatButton sixthButton;
    /**
     * list is a RecyclerView; setting its adapter and layout manager is left to the code that uses
     * the binding.
     */
    public final RecyclerView list;
    public final RadioGroup radioGroup;

    /**
     * The six AppCompatButton and two SwitchMaterial parameters differ only by position: primary
     * and secondary first, then the two switches, then third to sixth; swapping any of them
     * compiles but attaches the wrong view to a field.
     */
    public SettingsBinding(
            final NestedScrollView scrollView,
            final AppCompatButton primaryButton,
            final AppCompatButton secondaryButton,
            final SwitchMaterial firstSwitch,
            final SwitchMaterial secondSwitch,
            final AppCompatButton thirdButton,
            final AppCompatButton fourthButton,
            final AppCompatButton fifthButton,
            final AppCompatButton sixthButton,
            final RecyclerView list,
            final RadioGroup radioGroup) {
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.list = list;
        this.radioGroup = radioGroup;
    }

    /**
     * The scroll view is the root that this binding returns from getRoot().
     */
    @Override
    public final View getRoot() {
        return scrollView;
    }
}
