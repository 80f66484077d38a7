package com.example.unwoproject.util;

//工具类
public class MyUtils {
}
