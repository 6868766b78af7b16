// Stand-in for the kbeanie multipicker library (not served): only the members the app calls.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage extends ChosenFile {
}
