/*
 * Gathers the views of the user fragment's layout once by id in the constructor: name, subject and
 * picture, a sign-in control, two sign-out controls, text labels for participation, an empty
 * message, and two result lists. The static inflate builds it from an inflater and parent through
 * DataBindingUtil. Each field is null if its id is absent, and a widget of another type makes its
 * cast throw.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.hsc_university_admission.R;

/** Binding of layout fragment_user; built by com.sollazo.live_exam.DataBinderMapperImpl. */
public class FragmentUserBinding extends Binding {
    public final LinearLayout userLayout;
    public final TextView labelLiveExamParticipatedList;
    public final TextView labelArcExamParticipatedList;
    public final TextView labelEmpty;
    public final TextView labelTotalParticipatedExam;
    public final TextView labelName;
    public final TextView btnSignIn;
    public final TextView labelSubject;
    public final ImageView labelProfilePic;
    /**
     * Two separate result lists; this binding only exposes them and fills neither.
     */
    public final RecyclerView listResult;
    public final RecyclerView listArcResult;
    /**
     * Two sign-out controls of different widget types, a TextView and an ImageView; each cast must
     * match its view in the layout.
     */
    public final TextView signOutButton;
    public final ImageView logoutButton;

    public FragmentUserBinding(DataBindingComponent component, View root) {
        super(component, root);
        userLayout = (LinearLayout) root.findViewById(R.id.userLayout);
        labelLiveExamParticipatedList = (TextView) root.findViewById(R.id.labelLiveExamParticipatedList);
        labelArcExamParticipatedList = (TextView) root.findViewById(R.id.labelArcExamParticipatedList);
        labelEmpty = (TextView) root.findViewById(R.id.labelEmpty);
        labelTotalParticipatedExam = (TextView) root.findViewById(R.id.labelTotalParticipatedExam);
        labelName = (TextView) root.findViewById(R.id.labelName);
        btnSignIn = (TextView) root.findViewById(R.id.btnSignIn);
        labelSubject = (TextView) root.findViewById(R.id.labelSubject);
        // An ImageView, unlike the other label fields, which are TextViews.
        labelProfilePic = (ImageView) root.findViewById(R.id.labelProfilePic);
        listResult = (RecyclerView) root.findViewById(R.id.listResult);
        listArcResult = (RecyclerView) root.findViewById(R.id.listArcResult);
        signOutButton = (TextView) root.findViewById(R.id.signOutButton);
        logoutButton = (ImageView) root.findViewById(R.id.logoutButton);
    }

    /**
     * attachToParent works as in LayoutInflater.inflate. The binding DataBindingUtil returns for
     * this layout is cast to this class, so a layout mapped to another binding throws here.
     */
    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_user, parent, attachToParent);
    }
}
