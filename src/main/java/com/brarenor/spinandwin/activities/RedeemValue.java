/*
 * Shows the packages of one payment method; the method and its packages arrive in the starting
 * intent as serializable extras.
 */
package com.brarenor.spinandwin.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.adapters.RedeemOptionDetailAdapterSW;
import com.brarenor.spinandwin.models.PaymentMethod;

import java.util.List;

public class RedeemValue extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_value);
        // Both extras must be present, since the title line reads method directly. The package
        // list must itself be serializable, such as an ArrayList, to travel in the intent.
        PaymentMethod.Method method = (PaymentMethod.Method) getIntent().getSerializableExtra("method");
        List<PaymentMethod.Package> packages = (List<PaymentMethod.Package>) getIntent().getSerializableExtra("package");

        ((TextView) findViewById(R.id.txt_method)).setText(method.title);
        RecyclerView recyclerView = findViewById(R.id.rv_packages);
        recyclerView.setAdapter(new RedeemOptionDetailAdapterSW(packages, method, this));
    }
}
