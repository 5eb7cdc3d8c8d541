/*
 * Home screen after login: it shows activity_main and wires each of its three buttons to start one
 * screen, deposit to DepositActivity, delivery to DeliveryActivity and history to
 * ViewHistoryActivity. The intents carry no extras, and the class keeps no state but the button
 * references.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

    Button deposit, delivery, history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These lookups need the layout that setContentView has just inflated; before it they give
        // null and the listener calls below would throw.
        deposit = findViewById(R.id.deposit);
        delivery = findViewById(R.id.delivery);
        history = findViewById(R.id.history);

        deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DepositActivity.class));
            }
        });

        delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DeliveryActivity.class));
            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ViewHistoryActivity.class));
            }
        });
    }
}
