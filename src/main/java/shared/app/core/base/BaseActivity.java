/*
 * Base activity that stores itself in a public context field once created.
 */
package shared.app.core.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of the app's screens. context is the activity itself, set in onCreate, for helpers and
 * listeners that need a Context.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so the field is null in constructors and field
        // initialisers of subclasses.
        context = this;
    }
}
