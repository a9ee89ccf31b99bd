/*
 * Plain holder for one record written to or read from DBhelper: two bitmaps plus name, desc, link,
 * install and size strings.
 */
package com.minemex.mobilelocationtracker;

import android.graphics.Bitmap;

public class Employee {

 private String name, desc, size;
 private Bitmap bmp, bg1;
 private String LINK;
 private String install;

 public String getSize() {
  return size;
 }

 public void setSize(String size) {
  this.size = size;
 }

 /**
  * The first bitmap is the photo returned by getBitmap and the second the background returned by
  * getBg1.
  */
 public Employee(Bitmap bmp, Bitmap bg, String name, String desc, String LINK, String install , String size) {
  this.bg1 = bg;
  this.bmp = bmp;
  this.name = name;
  this.desc = desc;
  this.size = size;
  this.LINK = LINK;
  this.setInstall(install);
 }

 public Bitmap getBg1() {
  return bg1;
 }

 public void setBg1(Bitmap bg1) {
  this.bg1 = bg1;
 }

 public Bitmap getBitmap() {
  return bmp;
 }

 public String getName() {
  return name;
 }

 /**
  * Returns desc; DBhelper stores this value in the age column.
  */
 public String getAge() {
  return desc;
 }

 public String getLINK() {
  return LINK;
 }

 public void setLINK(String lINK) {
  LINK = lINK;
 }

 public String getInstall() {
  return install;
 }

 public void setInstall(String install) {
  this.install = install;
 }
}
