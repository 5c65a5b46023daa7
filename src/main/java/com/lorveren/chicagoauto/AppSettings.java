/*
 * Stores and reads app settings by key. Strings, booleans and numeric primitives go into the
 * private "Settings" shared preferences, and any other object is Java-serialized into a private
 * file named after the key. getSetting looks in the preferences first and falls back to that file,
 * so a preference entry hides a file with the same key. The file helpers print and swallow every
 * I/O or class error, and the readers then return null.
 */
package com.lorveren.chicagoauto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class AppSettings {
	
	/**
	 * Obtem uma configuração salva
	 * @param identifier
	 *            Identificador da Configuração
	 */
	public static Object getSetting(final String identifier) {
		// getAll is scanned for the key so the stored type is known before the matching typed
		// getter is picked; a key stored as another type, such as a string set, keeps the value
		// that getAll returned.
		SharedPreferences preferencias = app.getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);
		Map<String,?> prefs = preferencias.getAll();
		Object valor = null;
		for (String key : prefs.keySet()) {
			if (key.equals(identifier)) {
				valor = prefs.get(key);
				if (valor instanceof String) {
					valor = preferencias.getString(identifier, "");
				} else if (valor instanceof Boolean) {
					
					valor = preferencias.getBoolean(identifier, false);
				}
                else if (valor instanceof Integer) {
                    valor = preferencias.getInt(identifier, 0);
                }
                else if (valor instanceof Float) {
                    valor = preferencias.getFloat(identifier, 0);
                }
                else if (valor instanceof Long) {
                    valor = preferencias.getLong(identifier, 0);
                }
				
				// Preference keys are unique, so the scan stops at the first match.
				break;
			}
		}
		// Reached only when the key is absent from the preferences; a missing or unreadable file
		// also yields null, so null means either "never set" or "could not be read".
		if (valor == null) valor = AppSettings.readObjectFromFile(app.getContext(), identifier);
		return valor;
	}
	

	/**
	 * Salva uma configuração localmente e para posterior uso, caso necessário.
	 * Ao salvar uma configuração que já existia, a configuração antiga é subescrevida.
	 * @param key
	 *            Identificador da Configuração
	 * @param value
	 *            Valor da Configuração
	 */
	
	public static void setSetting(final String key, final Object value) {
        // Nothing is persisted until the commit at the end; every branch below only stages a
        // change on this editor.
        SharedPreferences.Editor preferencias = app.getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
                preferencias.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            preferencias.putBoolean(key, (Boolean) value);
        }
        else if (value instanceof Integer) {
            preferencias.putInt(key, (Integer) value);
        }
        else if (value instanceof Float) {
            preferencias.putFloat(key, (Float) value);
        }
        else if (value instanceof Long) {
            preferencias.putLong(key, (Long) value);
        }else {
            // An earlier primitive value of the key would be read before the file, so it goes.
            preferencias.remove(key);
            // A null value also lands here, since it fails every instanceof test: the key is
            // removed and a serialized null is written, which getSetting reads back as null. An
            // object file written earlier stays on disk when a primitive is later saved under the
            // same key, but getSetting won't reach it while the preference exists.
            writeObjectToFile(app.getContext(), value, key);
        }
        // commit() writes synchronously.
        preferencias.commit();
	}
	
		
	// Returns main font
	public static Typeface mainFont() {
		// Each call loads the font from the assets again rather than reusing a cached Typeface.
		return Typeface.createFromAsset(app.getContext().getAssets(), "Georgia.ttf");
	}
		
	public static void writeObjectToFile(Context context, Object object, String filename) {
		FileOutputStream fos = null;
		ObjectOutputStream os = null;

		try {
			// MODE_PRIVATE replaces any existing file of the same name, so saving a key twice
			// keeps only the newest object.
			fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
			os = new ObjectOutputStream(fos);
			os.writeObject(object);
			// Asks the system to flush the file's data to storage before the streams are closed.
			fos.getFD().sync();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the object stream also closes fos; if the stream failed to open, fos is
			// closed alone.
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
				}
			else if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
				}
		}

	}

	public static Object readObjectFromFile(Context context, String filename) {
		FileInputStream fis = null;
		ObjectInputStream is = null;
        Object obj = null;
		try {
			// Resolves the name in the app's private files directory, where writeObjectToFile
			// writes.
			fis = context.getApplicationContext().openFileInput(filename);
			is = new ObjectInputStream(fis);
			// Reads exactly one object; if its class cannot be found, ClassNotFoundException is
			// caught and null is returned.
			obj = is.readObject();
		} catch (FileNotFoundException e) {
		    e.printStackTrace();
		} catch (IOException e) {
            e.printStackTrace();
		} catch (ClassNotFoundException e) {
            e.printStackTrace();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
			else if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
				}
		}
		return obj;

	}

    /**
     * Same read-and-close sequence as the name-based reader, but for any File path rather than a
     * name inside the private files directory.
     */
    public static Object readObjectFromFile(Context context, File file) {
	    Object obj = null;
        ObjectInputStream is = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            is = new ObjectInputStream(fis);
            obj = is.readObject();
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                }
            else if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                }
        }
        return obj;
    }
}
