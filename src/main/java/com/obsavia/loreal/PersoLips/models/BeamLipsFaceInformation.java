/*
 * Collects facial landmark points grouped by face region. The enum names the regions, and addPoint
 * files an integer point into the list for the given region. The ten lists start empty and only
 * grow through addPoint.
 */
package com.obsavia.loreal.PersoLips.models;

import android.graphics.Point;

import java.util.ArrayList;

public class BeamLipsFaceInformation {

    /**
     * Each constant picks exactly one of the ten lists in addPoint.
     */
    public enum FaceArea {
        Cheek, Nose, Face, InnerMouth, OuterMouth, ForeHead, LeftEye, RightEye, LeftBrow, RightBrow
    }

    /**
     * The lists are untyped but only ever receive android.graphics.Point objects through addPoint.
     */
    private ArrayList cheek;
    private ArrayList nose;
    private ArrayList face;
    private ArrayList innerMouth;
    private ArrayList outerMouth;
    private ArrayList foreHead;
    private ArrayList leftEye;
    private ArrayList rightEye;
    private ArrayList leftBrow;
    private ArrayList rightBrow;

    public BeamLipsFaceInformation() {
        this.cheek = new ArrayList();
        this.nose = new ArrayList();
        this.face = new ArrayList();
        this.innerMouth = new ArrayList();
        this.outerMouth = new ArrayList();
        this.foreHead = new ArrayList();
        this.leftEye = new ArrayList();
        this.rightEye = new ArrayList();
        this.leftBrow = new ArrayList();
        this.rightBrow = new ArrayList();
    }


    public void  addPoint(FaceArea area, double x, double y) {
        // The casts truncate toward zero, so (12.9, -3.7) becomes (12, -3). Sub-pixel precision is
        // dropped.
        Point point = new Point((int)x, (int)y);
        // A null area throws NullPointerException when the switch evaluates it. Every constant has
        // a case, so no point is silently dropped.
        switch (area) {
            case Cheek:
                this.cheek.add(point);
                break;
            case Nose:
                this.nose.add(point);
                break;
            case Face:
                this.face.add(point);
                break;
            case InnerMouth:
                this.innerMouth.add(point);
                break;
            case OuterMouth:
                this.outerMouth.add(point);
                break;
            case ForeHead:
                this.foreHead.add(point);
                break;
            case LeftEye:
                this.leftEye.add(point);
                break;
            case RightEye:
                this.rightEye.add(point);
                break;
            case LeftBrow:
                this.leftBrow.add(point);
                break;
            case RightBrow:
                this.rightBrow.add(point);
                break;
        }
    }
}
