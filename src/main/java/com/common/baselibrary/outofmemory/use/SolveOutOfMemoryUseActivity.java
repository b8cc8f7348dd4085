/*
 * Activity that only shows the activity_solve_out_of_memory_use layout and holds no state or logic
 * of its own.
 */
package com.common.baselibrary.outofmemory.use;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.common.baselibrary.R;

public class SolveOutOfMemoryUseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solve_out_of_memory_use);
    }
}
