/*
 * Concrete game activity that adds nothing and inherits all behaviour from GameActivity.
 */
package com.zalnelor.motocrossEnduroChallenge;

import com.zalnelor.tools.GameActivity;

public class ZalnelorGameActivity extends GameActivity {

}
