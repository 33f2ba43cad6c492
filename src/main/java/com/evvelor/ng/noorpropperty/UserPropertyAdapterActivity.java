/*
 * Lists the logged-in user's properties: onCreate reads the stored user id from the "Mypref"
 * preferences, shows it in a TextView and POSTs it through the app's shared Volley queue. The JSON
 * reply's "properties" array becomes Property objects appended to the adapter bound to the
 * ListView. A progress dialog stays up until the success or error callback dismisses it.
 */
package com.evvelor.ng.noorpropperty;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPropertyAdapterActivity extends AppCompatActivity {
    /**
     * Each parsed element overwrites this, so after a response it holds the id of the last
     * element.
     */
    String property_id;
    Button more_picture_btn;
    private TextView user, surname1;

    /**
     * Endpoint that receives the POST form with the "id" parameter.
     */
    String searchProperty="https://property-listings.example/retrieve_user_property_android.php";
    private ListView listView;
    private PropertyAdapter propertyAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_property_adapter);
        listView = findViewById(R.id.listV);
        // The adapter is bound before the request is sent, so parsed properties can simply be
        // appended to it when the response arrives.
        propertyAdapter = new PropertyAdapter(this,R.layout.item_property);
        listView.setAdapter(propertyAdapter);

        more_picture_btn=findViewById(R.id.btn_upl);
        user=findViewById(R.id.user_id);
        SharedPreferences sharedPreferences=getSharedPreferences("Mypref",Context.MODE_PRIVATE);
        // A missing key yields "", so the request is still sent, with an empty id.
        final String login_user_id=sharedPreferences.getString("user_id","");
        String s_name=sharedPreferences.getString("surname","");
        String f_name=sharedPreferences.getString("first_name","");
        // getParams reads the id back from this TextView, so whatever it shows at send time is
        // what the server receives.
        user.setText(login_user_id);
        // The last argument (cancelable false) stops the back button from closing the dialog, so
        // only the callbacks below dismiss it.
        final ProgressDialog loading = ProgressDialog.show(UserPropertyAdapterActivity.this,"Checking Your Property...","Please wait...",false,false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, searchProperty, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON.
                loading.dismiss();
                try {
                    // The expected reply is
                    // {"properties":[{"property_id":..,"property_type":..,"property_category":..}]}.
                    // A missing key throws and stops the loop, but earlier elements stay: if the
                    // third lacks property_category, the first two remain listed.
                    JSONObject jobj = new JSONObject(response);
                    JSONArray jarray = jobj.getJSONArray("properties");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jOBJ = jarray.getJSONObject(i);
                        property_id = jOBJ.getString("property_id");
                        String property_type = jOBJ.getString("property_type");
                        String property_category = jOBJ.getString("property_category");
                        Property property = new Property(property_id, property_type, property_category);
                        propertyAdapter.add(property);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UserPropertyAdapterActivity.this.getApplicationContext(),"JSON Parse Error",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Order matters: in Volley NoConnectionError is a subclass of NetworkError, so it
                // is tested first. Otherwise a lost connection would show "Network Error".
                if(volleyError instanceof TimeoutError){
                    loading.dismiss();
                    Toast.makeText(UserPropertyAdapterActivity.this.getApplicationContext(),"Time Out Error",Toast.LENGTH_SHORT).show();
                }else if(volleyError instanceof NoConnectionError){
                    loading.dismiss();
                    Toast.makeText(UserPropertyAdapterActivity.this.getApplicationContext(),"No connetion Error",Toast.LENGTH_SHORT).show();
                }else if(volleyError instanceof AuthFailureError){
                    loading.dismiss();
                    Toast.makeText(UserPropertyAdapterActivity.this.getApplicationContext(),"Authentication Fairlure Error",Toast.LENGTH_SHORT).show();
                }else if(volleyError instanceof NetworkError){
                    loading.dismiss();
                    Toast.makeText(UserPropertyAdapterActivity.this.getApplicationContext(),"Network Error",Toast.LENGTH_SHORT).show();
                }else if(volleyError instanceof ServerError){
                    loading.dismiss();
                    Toast.makeText(UserPropertyAdapterActivity.this.getApplicationContext(),"Server Error",Toast.LENGTH_SHORT).show();
                }else if(volleyError instanceof ParseError){
                    loading.dismiss();
                    Toast.makeText(UserPropertyAdapterActivity.this.getApplicationContext(),"JSON Parse Error",Toast.LENGTH_SHORT).show();
                }else{
                    // Any other error type only closes the dialog, with no message.
                    loading.dismiss();
                }
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("id", user.getText().toString());
                return params;
            }
        };
        // Volley delivers both callbacks on the main thread, which is why they can update the
        // dialog, toasts and adapter directly.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
