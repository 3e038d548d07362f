// Stand-in for the support library's AppCompatActivity, which the served crop library (ucrop 2.2.0, built on the
// support library) extends in its UCropActivity: the app is built on androidx, so this is androidx's
// AppCompatActivity under the old name, which lets the crop request name UCropActivity.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
