package app.housework.sheet;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.reward.HouseworkVoucher;

import com.quaretro.tongwo.R;

/**
 * The treat voucher drawn by the statistics page's greet button: its title and content, closed by
 * its button.
 */
public final class HouseworkTreatDialog extends DialogFragment {
    public HouseworkVoucher voucher;

    /**
     * The framework needs this no-argument form to recreate the dialog; onCreate then takes the
     * voucher back from the arguments.
     */
    public HouseworkTreatDialog() {
    }

    public HouseworkTreatDialog(HouseworkVoucher voucher) {
        this.voucher = voucher;
        Bundle args = new Bundle();
        args.putSerializable("voucher", voucher);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.voucher = (HouseworkVoucher) requireArguments().getSerializable("voucher");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_housework_treat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(this.voucher.title);
        ((TextView) view.findViewById(R.id.tvContent)).setText(this.voucher.getContent());
        view.findViewById(R.id.tvAction).setOnClickListener(v -> dismiss());
    }
}
