package app.seasons;

import compat.CompatActivity;

public class BaseActivity extends CompatActivity {
}
